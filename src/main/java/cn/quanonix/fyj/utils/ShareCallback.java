package cn.quanonix.fyj.utils;

/**
 * 分享回调
 *
 */
public interface ShareCallback {
	/**
	 * Each method is called once per matching button tap, just before the dialog closes.
	 */
	void onSinaShare();
	void onQqShare();
	void onWechatFriendShare();
	void onWechatCircleShare();
}
