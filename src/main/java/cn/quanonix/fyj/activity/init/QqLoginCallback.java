/*
 * Receives the open id from the QQ login flow and passes it to onThirdPartyLogin with login type
 * 2. It reaches the activity through the click listener that created it.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.LoginCallback;

class QqLoginCallback implements LoginCallback {
	final QqLoginClickListener parent;

	QqLoginCallback(QqLoginClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onOpenId(String openId) {
		// 2 = QQ登录
		parent.activity.onThirdPartyLogin(2, openId);
	}
}
