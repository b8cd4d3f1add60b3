/*
 * Sends a favorite change for one post off the UI thread and applies the reply back on the UI
 * thread. The server receives the negation of isFavorite. Code 1 updates the stored row and
 * notifies the handler, code -1 opens the login-expired screen, other codes toast the server
 * message, and a null result toasts the network error string.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class FavoriteToggleTask extends AsyncTask<String, Void, ResultInfo> {

	private final boolean isFavorite;
	private final int position;
	private final String postId;

	final PostListAdapter3 adapter;
	
	
	FavoriteToggleTask(PostListAdapter3 adapter, boolean isFavorite,
			String postId, int position) {
		super();
		this.adapter = adapter;
		this.isFavorite = isFavorite;
		this.postId = postId;
		this.position = position;
	}

	protected ResultInfo requestToggle(String... params) {
		ResultInfo resultInfo = new ServerApi(adapter.context)
				.favoriteShowPost(!isFavorite, adapter.userName,
						adapter.userId, postId);

		return resultInfo;
	}

	protected void handleResult(ResultInfo result) {
		// AsyncTask's own onPostExecute is empty, so this call has no effect.
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 1) {
				ToastUtils.showToast(adapter.context, result.getMessage());
				// The row is looked up by index when the reply arrives, not when the task was
				// built; isFavorite true stores page 1, false stores page 0.
				adapter.items.get(position).setPage(isFavorite ? 1 : 0);

				adapter.notifyDataSetChanged();
				if (adapter.handler != null) {
					adapter.handler.obtainMessage(6,Boolean.valueOf(!isFavorite)).sendToTarget();
				}
			} else if (result.getCode() == -1) {
				ScreenUtils.showLoginExpired(adapter.context);
			} else {
				ToastUtils.showToast(adapter.context, result.getMessage());
			}
		} else {
			ToastUtils.showToast(adapter.context, R.string.network_error);
		}
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		return requestToggle(params);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		handleResult(result);
	}

}
