/*
 * Requests a binding verification code in the background and stops the resend countdown when the
 * request fails. Params are the phone number and a password; account details come from
 * UserInfoPrefs.getUserInfo and activity.password. On success it only shows the server message,
 * and the countdown keeps running. A null result or any code other than 1 posts handler message 2,
 * which resets the button and cancels the timer.
 */
package cn.quanonix.fyj.activity.user;

import android.os.AsyncTask;
import android.os.Message;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 发送验证码线程
 * 
 */
class SendCodeTask extends AsyncTask<String, Void, ResultInfo> {
	final BindSendCodeActivity activity;

	SendCodeTask(BindSendCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		String phoneNum = params[0];
		String pwd = params[1];
		ServerApi apiClient = new ServerApi(activity.getApplicationContext());
		String[] info = UserInfoPrefs.getUserInfo(activity.getApplicationContext());
		// Index 1 and then index 0 of the stored info are passed as the first two arguments.
		return apiClient.sendBindCode(info[1],info[0], phoneNum,
						activity.password, pwd);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		if (result == null) {
			ToastUtils.showToast(activity,
					R.string.network_error);
			// 发生异常，停止计时器
			Message msg = activity.handler
					.obtainMessage();
			msg.what = 2;
			msg.sendToTarget();
		} else if (result.getCode() != 1) {
			// 发生异常，停止计时器
			Message msg = activity.handler
					.obtainMessage();
			msg.what = 2;
			msg.sendToTarget();
			ToastUtils.showToast(activity, result.getMessage());
		} else
			ToastUtils.showToast(activity, result.getMessage());
		// Dismissed on every outcome; the null check lets the task run without a dialog.
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
	}

}
