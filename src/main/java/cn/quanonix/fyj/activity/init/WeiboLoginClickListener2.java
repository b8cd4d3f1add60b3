/*
 * Starts Weibo login through AuthHelper using the activity's SSO handler. The token comes back
 * through WeiboLoginCallback2, which reaches the activity via this listener.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.utils.AuthHelper;

class WeiboLoginClickListener2 implements View.OnClickListener {
	final FirstStartLoginActivity activity;

	WeiboLoginClickListener2(FirstStartLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AuthHelper.loginByWeibo(activity, activity.mSsoHandler,
				new WeiboLoginCallback2(this));
	}
}
