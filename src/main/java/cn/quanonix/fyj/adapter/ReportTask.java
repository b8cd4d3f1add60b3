/*
 * Reports one post to the server off the main thread and shows a toast for the outcome; it changes
 * no view or item state.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class ReportTask extends AsyncTask {
	final PostListAdapter2 adapter;
	int postId;

	public ReportTask(PostListAdapter2 adapter, int postId) {
		this.adapter = adapter;
		this.postId = postId;
	}

	protected Object requestReport(String... params) {

		// Sends stored user info element 0, then element 1, then the post id as a decimal string.
		return adapter.callback.reportShowPost(
				UserInfoPrefs.getUserInfo(adapter.context)[0], UserInfoPrefs.getUserInfo(adapter.context)[1],
				postId + "");

	}

	@Override
	protected Object doInBackground(Object... params) {
		// Callers execute with new String[0], which keeps this cast valid.
		return requestReport((String[]) params);
	}

	@Override
	protected void onPostExecute(Object d) {
		ToastUtils.dismissProgressDialog();
		if (d == null || !(d instanceof ResultInfo)) {

			ToastUtils.showToast(adapter.context, R.string.network_error);
			return;
		}
		ResultInfo result = (ResultInfo) d;
		// Code 1 confirms the report, -1 starts the login-expired flow, and any other code shows
		// the server's message.
		if (result.getCode() == 1) {
			ToastUtils.showToast(adapter.context, "举报成功!");
		} else if (result.getCode() == -1) {
			ScreenUtils.handleLoginExpired(adapter.context);
		} else {
			ToastUtils.showToast(adapter.context, result.getMessage());
		}
	}
}
