/*
 * Dismisses the picker dialog when its optional firstView area is tapped, without calling any
 * listener.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

class FirstViewDismissListener implements View.OnClickListener {
	private final Dialog alertDialog;

	FirstViewDismissListener(Dialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
	}
}
