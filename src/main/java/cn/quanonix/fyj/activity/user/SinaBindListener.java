/*
 * Callback for the Sina login that binds an account; it writes back into UserBindActivity's
 * sinaBound flag and sinaButton.
 */
package cn.quanonix.fyj.activity.user;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.LoginCallback;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * Runs after a successful bind login. It shows a success toast, flips the bound flag and sets the
 * button to its unbind icon.
 */
class SinaBindListener implements LoginCallback {

	final UserBindActivity activity;

	SinaBindListener(UserBindActivity activity) {
		this.activity = activity;
	}

	/**
	 * The openId passed in is not used; only the fact that the call arrived matters.
	 */
	@Override
	public void onOpenId(String openId) {
		ToastUtils.showToast2(activity, R.string.userbind_bind_success);
		activity.sinaBound = !activity.sinaBound;
		activity.sinaButton.setBackgroundResource(R.drawable.jiechubangding_icon);
	}
}
