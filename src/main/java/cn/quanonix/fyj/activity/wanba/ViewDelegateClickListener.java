package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes clicks on to delegateViewOnClick in the activity.
 */
class ViewDelegateClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	ViewDelegateClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.delegateViewOnClick(v);
	}
}
