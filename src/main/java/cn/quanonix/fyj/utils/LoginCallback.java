/*
 * Receives the account id after login: QQ's openid or Weibo's uid.
 */
package cn.quanonix.fyj.utils;

public interface LoginCallback {
	void onOpenId(String openId);
}
