/*
 * Click listener that swaps the speak layout back for the text input. It shows the voice button
 * and the input layout, and hides the keyboard button and the speak layout.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

class ShowPostPanelClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	ShowPostPanelClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.voiceButton.setVisibility(View.VISIBLE);
		activity.keyboardButton.setVisibility(View.GONE);
		activity.speakLayout.setVisibility(View.GONE);
		activity.inputLayout.setVisibility(View.VISIBLE);
	}
}
