/*
 * Cancel handler for the province and city picker; it only dismisses the dialog and calls no
 * listener.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

class CityDialogCancelListener implements View.OnClickListener {
	private final Dialog alertDialog;

	CityDialogCancelListener(Dialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
	}
}
