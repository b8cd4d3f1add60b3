/*
 * Saves the image named by itemValue through the activity, then closes the save popup; the save
 * runs first, on the UI thread, before the dismissal.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;

class ConfirmSaveClickListener implements View.OnClickListener {
	private final String itemValue;
	final YuLanXiangQingTupianActivity activity;

	ConfirmSaveClickListener(YuLanXiangQingTupianActivity activity,
			String itemValue) {
		this.activity = activity;
		this.itemValue = itemValue;
	}

	public void onClick(View view) {
		this.activity.saveImageToGallery(this.itemValue);
		this.activity.savePopup.dismiss();
	}
}
