package cn.quanonix.fyj.activity.init;

import android.view.View;

/**
 * Passes the button press to MainLoginActivity.register.
 */
class RegisterClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	RegisterClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.register();
	}
}
