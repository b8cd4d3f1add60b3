/*
 * Forwards the QQ nickname and icon to onAuthResult of the task's activity. It only does so when
 * the nickname is neither null nor empty; otherwise the call does nothing.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.AuthInfoListener;

class QqUserInfoCallback implements AuthInfoListener {
	final ThirdPartyLoginTask task;

	QqUserInfoCallback(ThirdPartyLoginTask task) {
		this.task = task;
	}

	@Override
	public void onUserInfo(String nickname, String icon) {
		if (nickname != null) {
			if (!nickname.equals("")) {
				task.activity.onAuthResult(nickname, icon);
			}
		}
	}
}
