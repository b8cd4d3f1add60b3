/*
 * Backs the test screen's message list with the chat client's conversation with one fixed user id.
 * refresh replaces the list with the conversation's current messages and redraws. getView fills a
 * recycled or new row for each message, and for a voice message it hands a new VoicePlayer both
 * icons so that tapping can play it and clear the unread mark.
 */
package test.cn.quanonix.fyj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the conversation the test screen sends to. A voice row's icon plays its message
 * through a VoicePlayer.
 */
class MessageListAdapter extends BaseAdapter {
	final TestHuanXinActivity activity;
	/**
	 * Empty until refresh is first called, so the list shows no rows before that.
	 */
	List<EMMessage> messages = new ArrayList<EMMessage>();

	MessageListAdapter(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	void refresh() {
		// The list reference is replaced wholesale on each call with what getAllMessages returns.
		messages = EMChatManager.getInstance().getConversation("demo_user_0001").getAllMessages();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.test_message_row, null);
		EMMessage message = messages.get(position);
		boolean voice = message.getType() == EMMessage.Type.VOICE;
		boolean received = message.direct == EMMessage.Direct.RECEIVE;
		TextView text = (TextView) convertView.findViewById(R.id.message_text);
		ImageView voiceIcon = (ImageView) convertView.findViewById(R.id.voice_icon);
		ImageView unreadIcon = (ImageView) convertView.findViewById(R.id.unread_icon);
		// Only text messages are read as a TextMessageBody; every other type that is not voice
		// shows the picture label.
		if (message.getType() == EMMessage.Type.TXT)
			text.setText(((TextMessageBody) message.getBody()).getMessage());
		else
			text.setText(voice ? R.string.voice : R.string.picture);
		voiceIcon.setVisibility(voice ? View.VISIBLE : View.GONE);
		// INVISIBLE rather than GONE keeps the dot's space in every row; the dot shows only for a
		// received voice message not yet listened to.
		unreadIcon.setVisibility(voice && received && !message.isListened() ? View.VISIBLE : View.INVISIBLE);
		if (voice) {
			// The still image is set again on every bind, as a recycled row may still show another
			// message's icon.
			voiceIcon.setImageResource(received ? R.drawable.chatfrom_voice_playing_f3 : R.drawable.chatto_voice_playing_f3);
			// A new listener on every bind, so it matches the message now in the row.
			voiceIcon.setOnClickListener(new VoicePlayer(message, voiceIcon, unreadIcon, this, activity));
		}
		return convertView;
	}
}
