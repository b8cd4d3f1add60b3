/*
 * Collapses SelectImageActivity's sliding panel whenever the grid is touched while the panel is
 * expanded.
 */
package cn.quanonix.fyj.localpic;

import android.view.MotionEvent;
import android.view.View;

/**
 * 单击列表
 */
class GridTouchListener implements View.OnTouchListener {
	final SelectImageActivity activity;

	GridTouchListener(SelectImageActivity pActivity) {
		activity = pActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if (activity.slidingPanel.isPanelExpanded())
			activity.slidingPanel.collapsePanel();
		// Returning false leaves the event unconsumed, so the grid still scrolls and its clicks
		// still fire.
		return false;
	}
}
