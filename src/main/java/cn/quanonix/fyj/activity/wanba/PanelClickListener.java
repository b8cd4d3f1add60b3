/*
 * Click listener that passes the clicked view to the activity's showTaRenMenu.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

class PanelClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	PanelClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showTaRenMenu(v);
	}
}
