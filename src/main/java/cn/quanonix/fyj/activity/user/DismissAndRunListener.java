/*
 * Click handler that closes the activity's dialog and then calls saveUserInfo on
 * BianJiGeRenZiLiaoActivity, in that order.
 */
package cn.quanonix.fyj.activity.user;

import android.view.View;

class DismissAndRunListener implements View.OnClickListener {

	final BianJiGeRenZiLiaoActivity activity;

	DismissAndRunListener(BianJiGeRenZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.saveUserInfo();
	}

}
