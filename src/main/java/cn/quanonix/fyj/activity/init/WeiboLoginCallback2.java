/*
 * Receives the Weibo auth token from AuthHelper and starts third-party login on the first-start
 * activity, reached through the click listener.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.LoginCallback;

class WeiboLoginCallback2 implements LoginCallback {
	final WeiboLoginClickListener2 clickListener;

	WeiboLoginCallback2(WeiboLoginClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onOpenId(String authToken) {
		// 3: 微博登录
		clickListener.activity.startThirdPartyLogin(3,
				authToken);
	}
}
