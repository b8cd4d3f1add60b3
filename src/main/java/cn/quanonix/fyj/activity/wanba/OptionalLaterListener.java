/*
 * Handles the later button of the optional upgrade dialog: it only dismisses the dialog and starts
 * no download.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;

import cn.quanonix.fyj.utils.NiftyDialog;

class OptionalLaterListener implements View.OnClickListener {
	private final NiftyDialog dialog;
	final FyjMainFrameActivity activity;

	OptionalLaterListener(FyjMainFrameActivity activity, NiftyDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
