/*
 * Submits edited profile fields in the background behind a loading indicator and applies the
 * outcome to BianJiGeRenZiLiaoActivity. On code 1 it copies the edited values into the user
 * object, serializes it under "users", broadcasts "cn.fyj.changeuserinfo" and finishes. Code 3
 * restores the previous gender and asks whether to continue, and -1 forces re-login. The
 * submitting flag is cleared on every outcome.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 保存用户信息
 * 
 */
class SaveUserInfoTask extends AsyncTask<Object, Void, ResultInfo> {

	final BianJiGeRenZiLiaoActivity activity;

	SaveUserInfoTask(BianJiGeRenZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ResultInfo doInBackground(Object... params) {
		String nickname = (String) params[0];
		String area = (String) params[1];
		String birthday = (String) params[2];
		// Params must be ordered nickname, area, birthday, gender, bio, work, hobby, with gender
		// an Integer; any other type at index 3 throws ClassCastException.
		int gender = (Integer) params[3];
		String bio = (String) params[4];
		String work = (String) params[5];
		String hobby = (String) params[6];
		return activity.apiClient.editUserInfo(nickname, area, birthday,
				gender + "", bio, work, hobby);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		ToastUtils.dismissLoading();
		if (result != null) {
			if (result.getCode() == 1) {
				ToastUtils
						.showToast(activity, "修改成功");
				Intent intent = new Intent();
				intent.setAction("cn.fyj.changeuserinfo");
				// 重新应用用户信息
				activity.user.setAuthor(activity.nickname);
				// The model's fields are reused: source holds the area, logo the birthday, memo
				// the bio and link the gender as text. Work and hobby are not copied.
				activity.user.setSource(activity.area);
				activity.user.setLogo(activity.birthday);
				activity.user.setMemo(activity.bio);
				activity.user.setLink(activity.gender + "");
				SerializeUtils.putObject(activity, "users", activity.user);
				activity.sendBroadcast(intent);
				activity.finish();
			} else if (result.getCode() == -1)
				ScreenUtils.relogin(activity);
			else if (result.getCode() == 3) {
				// Only a lastGender of 1 restores male (1); any other value falls back to 2.
				if (activity.lastGender == 1) {
					activity.sexImage.setImageResource(R.drawable.sex_man);
					activity.gender = 1;
				} else {
					activity.sexImage.setImageResource(R.drawable.sex_wonmen);
					activity.gender = 2;
				}
				activity.showProgressDialog("性别只能修改一次，你已经修改过，继续提交其他选项？");
			} else
				ToastUtils.showToast(activity, result.getMessage());
		} else
			ToastUtils.showToast(activity.getApplicationContext(),
					R.string.network_error);
		activity.submitting = false;
	}

	@Override
	protected void onPreExecute() {
		ToastUtils.showLoading(
				activity.getApplicationContext(), "",
				"提交中");
	}

}
