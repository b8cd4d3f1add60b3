/*
 * On a tap on a message avatar, opens TaRenZiLiaoActivity from the adapter's activity and passes
 * an "ouid" extra taken from the tapped message.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.model.DownloadInfo;

class MessageAvatarClickListener implements View.OnClickListener {
	final MessageListAdapter messageListAdapter;

	MessageAvatarClickListener(MessageListAdapter messageListAdapter) {
		this.messageListAdapter = messageListAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(messageListAdapter.activity,
				TaRenZiLiaoActivity.class);
		// The avatar's tag holds the row position that getView set; the item's getEndPos value
		// becomes a String by concatenation with "".
		intent.putExtra(
				"ouid",
				((DownloadInfo) messageListAdapter.items
						.get((Integer) v.getTag()))
						.getEndPos() + "");
		messageListAdapter.activity.startActivity(intent);
	}
}
