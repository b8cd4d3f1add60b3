/*
 * Handler that, for message what 1, selects the list row two before unusedCount. Other messages do
 * nothing.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.Handler;
import android.os.Message;

class ListSelectionHandler extends Handler {
	final XuanTieXiangQingActivity activity;

	ListSelectionHandler(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// For example, unusedCount 5 selects row 3.
			int position = activity.unusedCount - 2;
			activity.listView.setSelection(position);
			return;
		}
	}
}
