/*
 * Touch listener that hides the activity's keyboard when a finger first goes down on the view.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TouchDismissListener implements OnTouchListener {
	final XuanTieXiangQingActivity activity;

	TouchDismissListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			activity.hideKeyboard();
		// Returning false leaves the event unconsumed, so the view still gets its own scroll and
		// click handling.
		return false;
	}
}
