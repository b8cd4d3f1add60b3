/*
 * Cancel button handler for the type 1 picker dialog; it only dismisses that dialog.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

class GuideCancelListener implements View.OnClickListener {
	private final Dialog alertDialog;

	GuideCancelListener(Dialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
	}
}
