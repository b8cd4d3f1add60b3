/*
 * Background task that sends a collect request for the activity's current postId, passing the
 * first two entries of the stored user info. The result is handled on the UI thread. Code 1 shows
 * a success toast, code -1 opens the login screen, and any other code shows the server's message.
 * A null or non-ResultInfo result shows the network error string.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class CollectPostTask extends AsyncTask {
	final XuanTieXiangQingActivity activity;

	CollectPostTask(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	/**
	 * The params are not used; the post id comes from the activity and the last argument is an
	 * empty string.
	 */
	protected Object request(String... params) {
		return activity.loader.collect(
				UserInfoPrefs.getUserInfo(activity.getApplicationContext())[0],
				UserInfoPrefs.getUserInfo(activity.getApplicationContext())[1],
				activity.postId + "", "");
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only when execute was given a String array, such as new String[0]. Any
		// other Object array would throw ClassCastException.
		return request((String[]) params);
	}

	/**
	 * 返回结构分析
	 */
	@Override
	protected void onPostExecute(Object result) {
		// The progress dialog closes first, so it goes away whatever the outcome.
		ToastUtils.dismissProgressDialog();
		if (result != null && result instanceof ResultInfo) {
			ResultInfo info = (ResultInfo) result;
			if (info.getCode() == 1) {
				ToastUtils.showToast(activity.getApplicationContext(), "收藏成功!");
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
