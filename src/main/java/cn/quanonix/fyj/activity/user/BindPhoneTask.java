/*
 * Sends a phone-binding request off the UI thread using the account name, token and device ID held
 * by BindPhoneActivity, then handles the reply on the UI thread. A code of 1 opens
 * BindSendCodeActivity carrying the phone and password, -1 forces a re-login, and any other code
 * shows the server message. The activity's progress dialog is dismissed on every outcome, so it
 * must exist before execute is called.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class BindPhoneTask extends AsyncTask<String, Void, ResultInfo> {
	final BindPhoneActivity activity;
	private final String phone;
	private final String pwd;

	BindPhoneTask(BindPhoneActivity activity, String phone, String pwd) {
		this.activity = activity;
		this.phone = phone;
		this.pwd = pwd;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		// The varargs given to execute are ignored; every input comes from the constructor or the
		// activity's fields.
		return new ServerApi(activity.getApplicationContext())
					.sendBindCode(activity.accountName, activity.accountToken, phone, pwd,
							activity.deviceId);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == -1)
				ScreenUtils
						.relogin(activity);
			else if (result.getCode() == 1) {
				//跳入验证界面
				Intent intent = new Intent(activity,
						BindSendCodeActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("pwd", pwd);
				activity.startActivityForResult(intent, 1);
			} else
				ToastUtils.showToast(activity.getApplicationContext(), result.getMessage());
		} else
			ToastUtils.showToast(activity.getApplicationContext(),
					R.string.network_error);
		activity.progressDialog.dismiss();
	}

}
