/*
 * Submits the inviter ID the user typed, with channel and user ID, through ServerApi.addInviteUser
 * and updates the invite screen with the outcome. On success it hides the confirm button and sets
 * the inviter field's input type to 0 (no input type), so the ID cannot be sent again from this
 * screen.
 */
package cn.quanonix.fyj.activity.user;

import android.os.AsyncTask;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class InviteSubmitTask extends AsyncTask {
	final YaoQingHaoYouActivity activity;

	InviteSubmitTask(YaoQingHaoYouActivity activity) {
		this.activity = activity;
	}

	protected ResultInfo submitInvite(String... params) {
		ServerApi api = activity.api;
		// Parameters are used by position: channel, user, inviter ID, in the order submitInvite
		// builds them.
		return api.addInviteUser(params[0], params[1], params[2]);
	}

	protected void handleInviteResult(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 1) {
				ToastUtils.showToast3(activity, "邀请人ID提交 成功");
				activity.confirmButton.setVisibility(View.INVISIBLE);
				activity.inviterIdEdit.setInputType(0);
			} else if (result.getCode() == -1) {
				ScreenUtils.handleKickedOff(activity);
			} else {
				ToastUtils.showToast3(activity, result.getMessage());
			}
		} else {
			ToastUtils.showToast2(activity, R.string.network_error);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitInvite((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleInviteResult((ResultInfo) result);
	}

}
