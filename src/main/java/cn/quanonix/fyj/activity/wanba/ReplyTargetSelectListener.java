/*
 * Item action callback that takes a DownloadTask record, focuses the comment input and shows the
 * soft keyboard. It then sets who the next comment replies to. The record's status is stored in
 * unusedCount, which ListSelectionHandler reads to pick a list row. scheduleTopMenu runs once the
 * reply target is set.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.quanonix.fyj.adapter.ItemActionListener;
import cn.quanonix.fyj.model.DownloadTask;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class ReplyTargetSelectListener implements ItemActionListener {
	final XuanTieXiangQingActivity activity;

	ReplyTargetSelectListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onAction(Object obj) {
		// Null and any object that is not a DownloadTask are ignored.
		if (obj != null && obj instanceof DownloadTask) {
			DownloadTask record = (DownloadTask) obj;
			activity.requester.setFocusable(true);
			activity.requester.setFocusableInTouchMode(true);
			activity.requester.requestFocus();
			// The keyboard is requested only after focus, because showSoftInput acts on the
			// focused input view.
			InputMethodManager imm = (InputMethodManager) activity.requester.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.requester, 0);
			activity.unusedCount = record.getStatus();
			System.out.println("点击" + activity.unusedCount + "" + "=======lou");
			// replying to one's own comment clears the reply target
			if (UserInfoPrefs.getUserInfo(activity.getApplicationContext())[1]
					.equalsIgnoreCase(record.getStartOffset() + "")) {
				activity.requester.setHint("");
				activity.requester.setText("");
				activity.requester.setSelection("".length());
				activity.replyToId = "";
				activity.otherNameText.setVisibility(View.GONE);
			} else {
				activity.requester.setHint("");
				String hint = "@" + record.mimeType + ":";
				// Otherwise the record's start offset becomes replyToId, and otherNameText shows
				// "@" + mimeType + ":".
				activity.replyToId = record.getStartOffset() + "";
				activity.otherNameText.setVisibility(View.VISIBLE);
				activity.otherNameText.setText(hint);
			}
			// This runs on both branches, so every accepted record ends here.
			activity.scheduleTopMenu();
		}
	}
}
