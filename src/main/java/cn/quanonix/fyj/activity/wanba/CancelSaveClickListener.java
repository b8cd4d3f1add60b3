/*
 * Closes the save popup without saving when its cancel button is tapped.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;

class CancelSaveClickListener implements View.OnClickListener {
	final YuLanXiangQingTupianActivity activity;

	CancelSaveClickListener(YuLanXiangQingTupianActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.savePopup.dismiss();
	}
}
