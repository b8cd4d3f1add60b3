package cn.quanonix.fyj.utils;

import android.view.View;

class DialogClickListener implements View.OnClickListener {

	final NiftyDialog dialog;

	DialogClickListener(NiftyDialog niftyDialog) {
		this.dialog = niftyDialog;
	}

	@Override
	public void onClick(View v) {
		// The flag is inverted here: a tap dismisses only when cancelable is false.
		if (!dialog.cancelable) {
			dialog.dismiss();
		}

	}

}
