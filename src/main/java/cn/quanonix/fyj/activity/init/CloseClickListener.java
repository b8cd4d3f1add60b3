/*
 * Click handler that finishes the login activity it holds, removing that screen from the back
 * stack.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	CloseClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
