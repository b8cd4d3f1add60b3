/*
 * Click listener that hands every click on its view to the login method of the MainLoginActivity
 * it was given.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	LoginClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.login();
	}
}
