/*
 * Starts Weibo login on click with the activity's mSsoHandler. A new WeiboLoginCallback then
 * carries the open id back to the activity.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.utils.AuthHelper;

class WeiboLoginClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	WeiboLoginClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AuthHelper.weiboLogin(activity, activity.mSsoHandler, new WeiboLoginCallback(this));
	}
}
