/*
 * Click listener that closes the activity's share popup window, whichever view was clicked.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	DismissClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
	}
}
