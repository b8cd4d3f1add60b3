package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the author's own menu (personalMenu) anchored at the clicked view.
 */
class ViewDelegateClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	ViewDelegateClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showPersonalMenu(v);
	}
}
