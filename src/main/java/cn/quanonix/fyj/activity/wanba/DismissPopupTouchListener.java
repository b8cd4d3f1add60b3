/*
 * A touch listener that reads ShenXuanTieActivity's tipsPopup field and never consumes the touch.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Closes the "over" tips popup when the post list is touched, without taking the touch.
 */
class DismissPopupTouchListener implements OnTouchListener {
	final ShenXuanTieActivity activity;

	DismissPopupTouchListener(ShenXuanTieActivity shenXuanTieActivity) {
		activity = shenXuanTieActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the first touch down closes the popup, and only when a popup exists.
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.tipsPopup != null)
			activity.tipsPopup.dismiss();
		// Returning false leaves the touch to the list, so it still scrolls and takes clicks.
		return false;
	}
}
