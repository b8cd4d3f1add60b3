/*
 * Takes the QQ avatar URL and nickname fetched by ThirdPartyLoginTask2 and passes them to the
 * first-start activity's loadHeadImage, reached through the task.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.AuthInfoListener;

class QqUserInfoCallback2 implements AuthInfoListener {
	final ThirdPartyLoginTask2 task;

	QqUserInfoCallback2(ThirdPartyLoginTask2 task) {
		this.task = task;
	}

	@Override
	public void onUserInfo(String qqAvatar, String qqNickname) {
		// 有QQ头像地址时才去加载头像
		if (qqAvatar != null && !qqAvatar.equals("")) {
			task.activity.loadHeadImage(qqAvatar, qqNickname);
		}
	}
}
