package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * Async delete of one post. On success the row captured when the task was created is removed from the list.
 */
class DeleteTask extends AsyncTask<String, Void, ResultInfo> {

    private final int position;
    private final String postId;
    private final Object item;

	final PostListAdapter3 adapter;
	
	
	DeleteTask(PostListAdapter3 adapter, String postId,
			int position) {
		super();
		this.adapter = adapter;
		this.postId = postId;
		this.position = position;
		this.item = adapter.items.get(position);
	}

	protected ResultInfo requestDelete(String... arg0) {
		ResultInfo resultInfo = new ServerApi(adapter.context).deleteShowPost(adapter.userId, adapter.userName, postId+"");
		return resultInfo;
	}

	protected void handleResult(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 1) {
				ToastUtils.showToast(adapter.context, result.getMessage());
				// The row was captured when the task started. If the list changes before the
				// result arrives, only that row is removed, wherever it now sits.
				adapter.items.remove(item);
				adapter.notifyDataSetChanged();
				// Message 5 is sent without a null check, so a handler must be set before a delete
				// can succeed.
				adapter.handler.sendEmptyMessage(5);
			}else if (result.getCode() == -1) {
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
		return requestDelete(params);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		handleResult(result);
	}
}
