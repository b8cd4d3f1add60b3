/*
 * Receives the QQ auth token from AuthHelper and starts third-party login on the first-start
 * activity, reached through the click listener.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.LoginCallback;

class QqLoginCallback3 implements LoginCallback {
	final QqLoginClickListener3 clickListener;

	QqLoginCallback3(QqLoginClickListener3 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onOpenId(String authToken) {
		// 2: QQ登录
		clickListener.activity.startThirdPartyLogin(2,
				authToken);
	}
}
