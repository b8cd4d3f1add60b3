/*
 * Sends the second step of a password reset to the server in the background, then reports the
 * result on the UI thread.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class ResetPasswordTask extends AsyncTask<Object, Void, ResultInfo> {
	final ChongZhiMiMaSecondStepActivity activity;

	ResetPasswordTask(ChongZhiMiMaSecondStepActivity activity) {
		this.activity = activity;
	}

	/**
	 * The parameters must be four Strings in the order uid, ePwd, sign, token. Any other type
	 * fails with a ClassCastException.
	 */
	protected ResultInfo requestChangePassword(Object... params) {
		String uid = (String) params[0];
		String ePwd = (String) params[1];
		String sign = (String) params[2];
		String token = (String) params[3];
		return activity.requestHelper.cresetPwd(uid, ePwd, sign, token);
	}

	protected void showChangePasswordResult(ResultInfo result) {
		if (result == null) {
			ToastUtils.show(activity, "网络异常，请检查网络！");
		} else if (result.getCode() != 1) {
			ToastUtils.show(activity, result.getMessage());
		} else {
			ToastUtils.show(activity, "修改成功");
			ScreenUtils.hideSoftInput(activity.getApplicationContext(), activity.pwdEdit);
			// Screens that registered for this action are told the reset succeeded before this one
			// finishes.
			Intent intent = new Intent("cn.quanonix.fyj.reset_pwd");

			// 发送重置密码的广播
			activity.sendBroadcast(intent);

			activity.finish();
		}
	}

	@Override
	protected ResultInfo doInBackground(Object... params) {
		return requestChangePassword(params);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		showChangePasswordResult(result);
	}
}
