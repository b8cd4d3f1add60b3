/*
 * Closes the message detail screen when its back area is tapped, by finishing the activity it was
 * built with.
 */
package cn.quanonix.fyj.activity.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final YongHuXiaoXiXiangQingActivity activity;

	BackClickListener(YongHuXiaoXiXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
