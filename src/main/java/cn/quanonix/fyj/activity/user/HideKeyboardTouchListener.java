/*
 * Touch handler that hides the soft keyboard on any touch and returns false, so the touched view
 * still receives and handles the event.
 */
package cn.quanonix.fyj.activity.user;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {

	final BianJiGeRenZiLiaoActivity activity;

	HideKeyboardTouchListener(BianJiGeRenZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}

}
