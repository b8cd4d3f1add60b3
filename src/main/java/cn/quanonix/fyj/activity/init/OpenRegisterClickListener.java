/*
 * Click handler on the first-start screen that opens registration step one. It leaves the current
 * activity running, so back returns here.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
	final FirstStartLoginActivity activity;

	OpenRegisterClickListener(FirstStartLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				RegisterFirstStepActiviyt.class);
		activity.startActivity(intent);
	}
}
