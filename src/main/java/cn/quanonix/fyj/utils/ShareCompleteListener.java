package cn.quanonix.fyj.utils;

/**
 * 分享完成回调
 */
public interface ShareCompleteListener {
	/**
	 * Called once the share target reports the share as sent.
	 */
	void onComplete();
}
