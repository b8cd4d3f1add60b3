/*
 * On show, makes the dialog's parentPanel visible and then starts its entry animation.
 */
package cn.quanonix.fyj.utils;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener implements DialogInterface.OnShowListener {
	final NiftyDialog dialog;

	DialogShowListener(NiftyDialog niftyDialog) {
		this.dialog = niftyDialog;
	}

	@Override
	public void onShow(DialogInterface dialog1) {
		dialog.parentPanel.setVisibility(View.VISIBLE);
		// Types outside 1 to 14 become 13; an unset type is the int default 0, so by default
		// animation 13 plays.
		if (dialog.animationType < 1 || dialog.animationType > 14) {
			dialog.animationType = 13;
		}

		dialog.startAnimation();
	}
}
