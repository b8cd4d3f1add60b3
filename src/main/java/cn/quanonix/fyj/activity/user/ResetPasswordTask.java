/*
 * Runs a password reset off the UI thread through the activity's helper, passing the stored uid
 * and token plus the two caller values. On the UI thread, handleResetResult dismisses the caller's
 * waitDialog on every path and then acts on the result code. Code 1 shows success and finishes the
 * activity, and -1 hands off to ScreenUtils.handleKickedOff. Any other code shows an error toast.
 * The dialog is supplied by the caller and is only dismissed here.
 */
package cn.quanonix.fyj.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class ResetPasswordTask extends AsyncTask<String, Integer, ResultInfo> {
	private final ProgressDialog waitDialog;

	ResetPasswordTask(ResetPasswordActivity resetPasswordActivity,
			final ProgressDialog waitDialog) {
		this.resetPasswordActivity = resetPasswordActivity;
		this.waitDialog = waitDialog;
	}

	/**
	 * params[0] and params[1] pass straight through. The stored user info is read twice, with
	 * index 1 sent first and index 0 second.
	 */
	protected ResultInfo resetPassword(String... params) {
		return resetPasswordActivity.helper.resetPassword(UserInfoPrefs.getUserInfo(resetPasswordActivity)[1],
				UserInfoPrefs.getUserInfo(resetPasswordActivity)[0], params[0], params[1]);
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		return resetPassword(params);
	}
	@Override
	protected void onPostExecute(ResultInfo result) {
		handleResetResult(result);
	}
	
	protected void handleResetResult(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 1) {
				waitDialog.dismiss();
				Toast.makeText(resetPasswordActivity.getApplicationContext(),
						resetPasswordActivity.getString(R.string.reset_password_sucessed),
						Toast.LENGTH_SHORT).show();

				resetPasswordActivity.finish();
			} else if (result.getCode() == -1) {
				waitDialog.dismiss();
				ScreenUtils.handleKickedOff(resetPasswordActivity);
			} else {
				waitDialog.dismiss();
				// Without a network the generic network error is shown; otherwise the server's own
				// message is shown.
				if (!ScreenUtils.isNetworkAvailable((Context) resetPasswordActivity)) {
					ToastUtils.show(resetPasswordActivity.getApplicationContext(),
							R.string.network_error);
				} else {
					ToastUtils.show(resetPasswordActivity.getApplicationContext(),
							result.getMessage());
				}
			}
		} else {
			// A null result closes the dialog silently, with no toast and the activity left open.
			waitDialog.dismiss();
		}
	}

	final ResetPasswordActivity resetPasswordActivity;
}
