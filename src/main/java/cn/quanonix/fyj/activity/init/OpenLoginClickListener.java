/*
 * Click handler on the first-start screen that opens the main login activity. It does not finish
 * the first-start activity, so back returns to it.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.view.View;

class OpenLoginClickListener implements View.OnClickListener {
	final FirstStartLoginActivity activity;

	OpenLoginClickListener(FirstStartLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 打开主登录页
		Intent intent = new Intent(activity,
				MainLoginActivity.class);
		activity.startActivity(intent);
	}
}
