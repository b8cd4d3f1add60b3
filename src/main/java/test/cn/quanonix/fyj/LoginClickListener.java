/*
 * Forwards a click on its view to the activity's login2, which starts the chat login.
 */
package test.cn.quanonix.fyj;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final TestHuanXinActivity activity;

	LoginClickListener(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.login2();
	}
}
