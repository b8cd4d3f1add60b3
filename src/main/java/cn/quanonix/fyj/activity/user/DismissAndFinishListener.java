/*
 * Click handler that closes the given dialog and then finishes AboutAppActivity, so the dialog is
 * gone before the activity ends.
 */
package cn.quanonix.fyj.activity.user;

import android.view.View;

import cn.quanonix.fyj.utils.NiftyDialog;

class DismissAndFinishListener implements View.OnClickListener {

	final AboutAppActivity activity;
	private final NiftyDialog dialog;

	DismissAndFinishListener(AboutAppActivity activity, NiftyDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}

}
