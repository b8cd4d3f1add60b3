/*
 * Scroll listener that hides the activity's keyboard as soon as the list is dragged or flung. The
 * idle state and the per-frame onScroll callbacks do nothing.
 */
package cn.quanonix.fyj.activity.wanba;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final XuanTieXiangQingActivity activity;

	ScrollStateListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Fling and touch scroll share the same action, so any scroll by the user closes the
		// keyboard.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			activity.hideKeyboard();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			activity.hideKeyboard();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
