/*
 * Closes the given popup when its view is tapped; the message popup's cancel item uses it.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements android.view.View.OnClickListener {
	private final PopupWindow popupWindow;

	DismissPopupListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
