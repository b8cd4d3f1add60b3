/*
 * Stores a check box toggle in ShowPicsActivity's checkedFlags at the index of the page currently
 * shown, so each previewed picture keeps its own flag.
 */
package cn.quanonix.fyj.localpic;

import android.widget.CompoundButton;

/**
 * 图片框选状态
 */
class PicCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ShowPicsActivity activity;

	PicCheckListener(ShowPicsActivity pActivity) {
		activity = pActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// checkedFlags must be at least as long as the number of pages, or this index overflows.
		activity.checkedFlags[activity.pager.getCurrentItem()] = isChecked;
	}
}
