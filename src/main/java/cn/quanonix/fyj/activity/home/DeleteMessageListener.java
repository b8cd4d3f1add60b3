/*
 * Starts a server-side delete for the long-pressed message and closes the popup, keeping the list
 * position so the task can later drop the matching row.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;
import android.widget.PopupWindow;

import cn.quanonix.fyj.model.DownloadInfo;

class DeleteMessageListener implements
		android.view.View.OnClickListener {
	final UserMessageFragment fragment;
	private final PopupWindow popupWindow;
	private final int position;

	DeleteMessageListener(UserMessageFragment fragment, int position,
			PopupWindow popupWindow) {
		this.fragment = fragment;
		this.position = position;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// List positions run one ahead of messages, so position 1 reads messages.get(0), and that
		// entry's getStep() value is sent as the message id.
		int messageId = ((DownloadInfo) fragment.messages.get(position - 1)).getStep();
		new DeleteMessageTask(fragment, messageId, this.position).execute();
		popupWindow.dismiss();
	}
}
