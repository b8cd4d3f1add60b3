/*
 * Closes YuLanXiangQingTupianActivity on a tap, a release within 10 pixels of the press on both
 * axes; the press point is stored on the activity.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;

class PictureTouchListener implements View.OnTouchListener {
	final YuLanXiangQingTupianActivity activity;

	PictureTouchListener(YuLanXiangQingTupianActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.downX = event.getRawX();
			this.activity.downY = event.getRawY();
		}
		// Acts as an if: a press at (50, 50) released at (58, 41) finishes; false leaves other
		// gestures to the view.
		while ((event.getAction() != MotionEvent.ACTION_UP)
				|| (Math
						.abs(event.getRawX() - this.activity.downX) >= 10.0F)
				|| (Math
						.abs(event.getRawY() - this.activity.downY) >= 10.0F))
			return false;
		this.activity.finish();
		return false;
	}
}
