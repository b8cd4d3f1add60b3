/*
 * Deletes one post on a background thread and reports the result. On success it broadcasts the
 * "deleteXiaoxi" action, and the adapter's item list is not edited here.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class DeletePostTask2 extends AsyncTask {
	final PostListAdapter2 adapter;
	int postId;
	int position;

	public DeletePostTask2(PostListAdapter2 adapter, int postId, int position) {
		this.adapter = adapter;
		this.postId = postId;
		this.position = position;
	}

	protected Object requestDelete(String... params) {

		// Unlike the favorite and report tasks, this passes stored user info element 1 first and
		// element 0 second, then the post id as a decimal string.
		return adapter.callback.deleteShowPost(
				UserInfoPrefs.getUserInfo(adapter.context)[1], UserInfoPrefs.getUserInfo(adapter.context)[0],
				postId + "");

	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestDelete((String[]) params);
	}

	@Override
	protected void onPostExecute(Object d) {
		ToastUtils.dismissProgressDialog();
		if (d == null || !(d instanceof ResultInfo)) {

			ToastUtils.showToast(adapter.context, R.string.network_error);
			return;
		}
		ResultInfo result = (ResultInfo) d;
		if (result.getCode() == 1) {
			ToastUtils.showToast(adapter.context, "删除成功!");
			// Any removal of the row from the list depends on whatever receives this broadcast.
			Intent intent = new Intent("deleteXiaoxi");
			adapter.context.sendBroadcast(intent);
		} else if (result.getCode() == -1) {
			ScreenUtils.handleLoginExpired(adapter.context);
		} else {
			ToastUtils.showToast(adapter.context, result.getMessage());
		}
	}
}
