/*
 * Loads one message's details by msgId in the background and fills YongHuXiaoXiXiangQingActivity's
 * header with the result's avatar, nickname and content. User info from UserInfoPrefs is read
 * twice, and index 1 then index 0 are passed as the first two arguments. A null result shows a
 * network toast, -1 forces re-login, and codes other than 1 show the server message. Only code 1
 * reveals the content and records the result's userId.
 */
package cn.quanonix.fyj.activity.user;

import android.graphics.Color;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.DownloadInfo;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * 获取用户信息
 * 
 */
class UserInfoLoadTask extends AsyncTask<String, Void, DownloadInfo> {
	final YongHuXiaoXiXiangQingActivity activity;

	UserInfoLoadTask(YongHuXiaoXiXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected DownloadInfo doInBackground(String... params) {
		DownloadInfo result = activity.api.getMessageDetail(UserInfoPrefs
				.getUserInfo(activity.getApplicationContext())[1], UserInfoPrefs
				.getUserInfo(activity.getApplicationContext())[0], activity.msgId);
		return result;
	}

	@Override
	protected void onPostExecute(DownloadInfo result) {
		if (result == null)
			ToastUtils.showToast(activity.getApplicationContext(),"网络异常，请检查网络！");
		else {
			// The check excludes both 1 and -1, so only those two codes reach the inner branch.
			if (result.getCode() != 1 && result.getCode() != -1)
				ToastUtils.showToast(activity.getApplicationContext(),
						result.getMessage());
			else {
				if (result.getCode() == -1) {
					ScreenUtils
							.relogin(activity);
				} else {
					activity.showContent();
					ImageLoaderHelper.displayAvatarWithListener(
							activity.avatarView,result.getHeadUrl());
					activity.avatarView.setBorderWidth(3);
					// This fixed border color is replaced straight away by the level-based color
					// from ScreenUtils.getLevelBorderColor.
					activity.avatarView
							.setBorderColor(Color
									.parseColor(activity.getApplicationContext()
											.getString(
													R.color.user_head_one_border)));
					activity.avatarView.setBorderColor(ScreenUtils
									.getLevelBorderColor(
											result.getLevel(),
											activity.getApplicationContext()));
					activity.titleText.setText(result.getNickname());
					activity.messageText.setText(result.getContent());
					activity.userId = result.getUserId();
				}
			}
		}

	}

}
