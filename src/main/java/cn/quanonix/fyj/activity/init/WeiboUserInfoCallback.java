/*
 * Passes the Weibo nickname and icon to onAuthResult of the task's activity. Unlike the QQ
 * callback, it does not check for null or empty values.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.AuthInfoListener;

class WeiboUserInfoCallback implements AuthInfoListener {
	final ThirdPartyLoginTask task;

	WeiboUserInfoCallback(ThirdPartyLoginTask task) {
		this.task = task;
	}

	@Override
	public void onUserInfo(String nickname, String icon) {
		task.activity.onAuthResult(nickname, icon);
	}
}
