/*
 * Closes FatieTupianActivity on a tap, a release within 10 pixels of the press on both axes;
 * returning false leaves swipes to the pager.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
	final FatieTupianActivity activity;

	PagerTouchListener(FatieTupianActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.downX = event.getRawX();
			this.activity.downY = event.getRawY();
		}
		// Acts as an if: a press at (100, 200) released at (105, 208) finishes, one released at
		// (100, 215) does not.
		while ((event.getAction() != MotionEvent.ACTION_UP)
				|| (Math.abs(event.getRawX() - this.activity.downX) >= 10.0F)
				|| (Math.abs(event.getRawY() - this.activity.downY) >= 10.0F))
			return false;
		this.activity.finish();
		return false;
	}
}
