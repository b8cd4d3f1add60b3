/*
 * Opens TaRenZiLiaoActivity for the detail screen's userId when the avatar is tapped, then closes
 * the detail screen.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener {

	final YongHuXiaoXiXiangQingActivity activity;

	ProfileClickListener(YongHuXiaoXiXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), TaRenZiLiaoActivity.class);
		// userId is an int, so it is turned into a string for the "ouid" extra; 42 becomes "42".
		intent.putExtra("ouid", activity.userId + "");
		activity.startActivity(intent);
		activity.finish();
	}
}
