/*
 * Background task that reports the activity's current postId, passing the first two entries of the
 * stored user info. The answer is handled on the UI thread. Code 1 shows the shentie_jubao string,
 * code -1 opens login, and any other code shows the server's message. A null or non-ResultInfo
 * result shows the network error.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class ReportPostTask extends AsyncTask {
	final XuanTieXiangQingActivity activity;

	ReportPostTask(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	/**
	 * The params are not used, since every value comes from the activity and the stored user info.
	 */
	protected Object request(String... params) {
		return activity.loader
				.reportShowPost(UserInfoPrefs.getUserInfo(activity.getApplicationContext())[0], 
				   UserInfoPrefs.getUserInfo(activity.getApplicationContext())[1],
				   activity.postId + "");
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only when the task was started with a String array.
		return request((String[]) params);
	}

	/**
	 * 返回结构分析
	 * 
	 */
	@Override
	protected void onPostExecute(Object result) {
		// Dismissing first means the dialog closes on success and failure alike.
		ToastUtils.dismissProgressDialog();
		if (result != null && result instanceof ResultInfo) {
			ResultInfo info = (ResultInfo) result;
			if (info.getCode() == 1) {
				ToastUtils.showToast(activity.getApplicationContext(), R.string.shentie_jubao);
			} else if (info.getCode() == -1) {
				ScreenUtils.toLogin(activity);
			} else {
				ToastUtils.showToast(activity.getApplicationContext(), info.getMessage());
			}
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), R.string.network_error);
		}
	}
}
