/*
 * Background task that reports a post through the ShenXuanTieActivity's requester, using three
 * string parameters. It then closes the activity's progress dialog and reports the outcome. Code 1
 * shows the shentie_jubao string, code -1 opens login, and other codes show the server's message.
 * A null or non-ResultInfo result shows the network error.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class ReportCommentTask extends AsyncTask {
	final ShenXuanTieActivity activity;

	ReportCommentTask(ShenXuanTieActivity shenXuanTieActivity) {
		activity = shenXuanTieActivity;
	}

	protected Object request(String... params) {
		Object result;
		// params must hold at least three strings. With fewer, the background thread throws
		// ArrayIndexOutOfBoundsException.
		result = activity.requester.reportShowPost(params[0], params[1], params[2]);
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return request((String[]) params);
	}

	/**
	 * 返回结构分析
	 */
	@Override
	protected void onPostExecute(Object result) {
		if (result != null && result instanceof ResultInfo) {
			ResultInfo info = (ResultInfo) result;
			// The dialog is closed in both branches before any toast or navigation.
			activity.progressDialog.dismiss();
			if (info.getCode() == 1) {
				ToastUtils.showToast(activity.getApplicationContext(), R.string.shentie_jubao);
			} else if (info.getCode() == -1) {
				ScreenUtils.toLogin(activity);
			} else {
				ToastUtils.showToast(activity.getApplicationContext(), info.getMessage());
			}
		} else {
			activity.progressDialog.dismiss();
			ToastUtils.showToast(activity.getApplicationContext(), R.string.network_error);
		}
	}
}
