/*
 * Despite the class name, no registration screen is opened here. Every click goes straight to the
 * held MainLoginActivity.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

/**
 * Starts the WeChat login through MainLoginActivity.sendWechatLogin.
 */
class RegisterClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	RegisterClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendWechatLogin();
	}
}
