/*
 * On every touch event over the grid, whether press, move or release, hides the keyboard and the
 * cursor of contentEdit; returning false lets the grid still handle the touch.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;

import cn.quanonix.fyj.utils.ScreenUtils;

//触摸时收起软键盘并隐藏输入框光标
class GridTouchListener implements View.OnTouchListener {
	final FaTieActivity activity;

	GridTouchListener(FaTieActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScreenUtils.hideKeyboard(activity, activity.contentEdit);
		activity.contentEdit.setCursorVisible(false);
		return false;
	}
}
