/*
 * Hides the keyboard on the first touch of a gesture. Returning false lets the hint list still
 * scroll and receive taps.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Hides the keyboard when the keyword hint list is touched, without taking the touch.
 */
class SearchTouchListener implements OnTouchListener {
	final SearchActivity activity;

	SearchTouchListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		return false;
	}
}
