/*
 * Click listener that swaps the text input for the speak layout. It hides the voice button and the
 * input layout, and shows the keyboard button and the speak layout.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

class ShowCommentPanelClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	ShowCommentPanelClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.voiceButton.setVisibility(View.GONE);
		activity.keyboardButton.setVisibility(View.VISIBLE);
		activity.inputLayout.setVisibility(View.GONE);
		activity.speakLayout.setVisibility(View.VISIBLE);
	}
}
