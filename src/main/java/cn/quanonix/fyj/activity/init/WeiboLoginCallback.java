/*
 * Forwards the open id from Weibo login to onThirdPartyLogin with login type 3, reaching the
 * activity through the click listener that created it.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.LoginCallback;

class WeiboLoginCallback implements LoginCallback {
	final WeiboLoginClickListener parent;

	WeiboLoginCallback(WeiboLoginClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onOpenId(String openId) {
		// 3 = 微博登录
		parent.activity.onThirdPartyLogin(3, openId);
	}
}
