/*
 * Passes the Weibo avatar URL and nickname to the first-start activity's loadHeadImage without
 * checking either value.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.AuthInfoListener;

class WeiboUserInfoCallback2 implements
		AuthInfoListener {
	final ThirdPartyLoginTask2 task;

	WeiboUserInfoCallback2(ThirdPartyLoginTask2 task) {
		this.task = task;
	}

	@Override
	public void onUserInfo(String weiboAvatar,
			String weiboNickname) {
		task.activity.loadHeadImage(weiboAvatar, weiboNickname);
	}
}
