/*
 * Click listener that opens ChongZhiMiMaFirstStepActivity from the held MainLoginActivity, with no
 * extras. It does not finish the login screen, so that screen stays underneath.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.view.View;

class OpenPasswordResetListener implements View.OnClickListener {
	final MainLoginActivity activity;

	OpenPasswordResetListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChongZhiMiMaFirstStepActivity.class);
		activity.startActivity(intent);
	}
}
