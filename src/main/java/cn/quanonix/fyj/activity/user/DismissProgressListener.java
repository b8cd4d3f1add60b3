/*
 * Click handler that dismisses BianJiGeRenZiLiaoActivity's dialog field without saving or
 * finishing anything.
 */
package cn.quanonix.fyj.activity.user;

import android.view.View;

class DismissProgressListener implements View.OnClickListener {

	final BianJiGeRenZiLiaoActivity activity;

	DismissProgressListener(BianJiGeRenZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
