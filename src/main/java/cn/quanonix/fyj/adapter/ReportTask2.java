package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * Reports one post to the server off the UI thread and shows the outcome on the UI thread. Code 1
 * and any code other than -1 toast the server message, -1 opens the login-expired screen, and a
 * null result toasts the network error string; the list itself is never changed.
 */
class ReportTask2 extends AsyncTask<String, Void, ResultInfo> {
    private final String postId;

	final PostListAdapter3 adapter;
	
	
	ReportTask2(PostListAdapter3 adapter, String postId) {
		super();
		this.adapter = adapter;
		this.postId = postId;
	}

	protected ResultInfo requestReport(String... params) {
		ResultInfo resultInfo = new ServerApi(adapter.context)
				.reportShowPost(adapter.userName, adapter.userId, postId);
		return resultInfo;
	}

	protected void handleResult(ResultInfo result) {
		// AsyncTask's base onPostExecute does nothing, so calling it here has no effect.
		super.onPostExecute(result);
		if (result != null && result instanceof ResultInfo) {
			if (result.getCode() == 1) {
				ToastUtils.showToast(adapter.context, result.getMessage());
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
		return requestReport(params);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		handleResult(result);
	}

}
