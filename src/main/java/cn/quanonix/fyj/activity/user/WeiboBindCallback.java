/*
 * Resumes the Weibo friends screen once login reports an open ID, by calling loadFriends with the
 * listener and flag captured at construction.
 */
package cn.quanonix.fyj.activity.user;

import cn.quanonix.fyj.utils.LoginCallback;
import cn.quanonix.fyj.utils.ShareCompleteListener;

class WeiboBindCallback implements LoginCallback {

	final WeiboHaoyouActivity activity;
	private final boolean bindFlag;
	private final ShareCompleteListener bindType;

	WeiboBindCallback(WeiboHaoyouActivity activity, ShareCompleteListener bindType, boolean bindFlag) {
		this.activity = activity;
		this.bindType = bindType;
		this.bindFlag = bindFlag;
	}

	@Override
	public void onOpenId(String openId) {
		// The open ID itself is not used; only its arrival triggers the load.
		activity.loadFriends(bindType, bindFlag);
	}
}
