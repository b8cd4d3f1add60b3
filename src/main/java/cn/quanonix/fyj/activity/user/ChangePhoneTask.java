/*
 * Submits a phone-number change with five string arguments and, on success, stores the new number
 * locally and returns it to the caller. BindSendCodeActivity supplies the progress dialog and the
 * new number in its phone field. On success the task ends that activity with result code 1 and a
 * "phone" extra; -1 triggers re-login and other codes show the server message.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * 修改手机号码
 * 
 */
class ChangePhoneTask extends
		AsyncTask<String, Void, ResultInfo> {
	final BindSendCodeActivity activity;

	ChangePhoneTask(BindSendCodeActivity activity) {
		this.activity =activity;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		return new ServerApi(
				activity.getApplicationContext()).changePhone(params[0],
				params[1], params[2], params[3], params[4]);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		super.onPostExecute(result);
		// Dismissed before any branch and null-checked, so the dialog closes even on a null result
		// or the re-login path.
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		if (result != null) {
			int code = result.getCode();
			if (code == 1) {
				ToastUtils.showToast(activity.getApplicationContext(),
						"修改成功");
				Intent intent = new Intent();
				intent.putExtra("phone", activity.phone);
				// The old stored number is cleared before the new one is saved, so the stored
				// value is replaced by activity.phone.
				UserInfoPrefs
						.clearPhoneNumber(activity.getApplicationContext());
				UserInfoPrefs.savePhoneNumber(activity.getApplicationContext(),
						activity.phone);
				activity.setResult(1, intent);
				activity.finish();
			} else if (code == -1)
				ScreenUtils
						.relogin(activity);
			else
				ToastUtils.showToast(activity.getApplicationContext(), result.getMessage());
		} else
			ToastUtils.showToast(activity.getApplicationContext(),
					R.string.network_error);
	}

}
