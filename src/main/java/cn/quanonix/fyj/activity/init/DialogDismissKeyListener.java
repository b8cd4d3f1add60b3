/*
 * Dialog key listener that dismisses the dialog on every key event it receives.
 */
package cn.quanonix.fyj.activity.init;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 对话框按键监听器，任意按键关闭对话框
class DialogDismissKeyListener implements DialogInterface.OnKeyListener {
	final MainLoginActivity activity;

	DialogDismissKeyListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		dialog.dismiss();
		// Returning false leaves the event unconsumed, so the dialog's own key handling still
		// runs.
		return false;
	}

}
