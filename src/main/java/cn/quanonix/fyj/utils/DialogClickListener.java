package cn.quanonix.fyj.utils;

import android.view.View;

class DialogClickListener implements View.OnClickListener {

	final NiftyDialog dialog;

	DialogClickListener(NiftyDialog niftyDialog) {
		this.dialog = niftyDialog;
	}

	@Override
	public void onClick(View v) {
		// A tap dismisses only when cancelable is true.
		if (dialog.cancelable) {
			dialog.dismiss();
		}

	}

}
