/*
 * Builds each chat row from the EMMessage list that ChatActivity.refresh assigns to the messages
 * field; the adapter never changes that list itself. Rows are reused across message types, so
 * getView resets the alignment, the visibility of both views and the text's side icons on every
 * call. It then fills in the text, the voice label or the picture. Picture loading is handed to
 * BitmapLoadTask along with the row's ImageView.
 */
package cn.quanonix.fyj.activity.chat;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.chatimage.BitmapLoadTask;
import cn.quanonix.fyj.utils.SmileUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of a chat, sent ones on the right: text with emoji, a picture thumbnail that opens the big
 * picture, or a voice entry that ChatActivity plays when tapped.
 */
class MessageAdapter extends BaseAdapter {
	private final ChatActivity activity;
	/**
	 * Package-visible so ChatActivity can replace it whole. It starts empty, so an empty
	 * conversation shows no rows.
	 */
	List<EMMessage> messages = new ArrayList<EMMessage>();

	MessageAdapter(ChatActivity activity) {
		this.activity = activity;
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
		// The position doubles as the id, since messages carry no separate row id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.row_chat_message, null);
		EMMessage message = messages.get(position);
		boolean sent = message.direct == EMMessage.Direct.SEND;
		((LinearLayout) convertView).setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
		((TextView) convertView.findViewById(R.id.chat_time)).setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
		TextView text = (TextView) convertView.findViewById(R.id.chat_text);
		ImageView image = (ImageView) convertView.findViewById(R.id.chat_image);
		// Only pictures use the image view and every other type uses the text view, so a recycled
		// row never shows both.
		text.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.GONE : View.VISIBLE);
		image.setVisibility(message.getType() == EMMessage.Type.IMAGE ? View.VISIBLE : View.GONE);
		// Cleared on every row, because a recycled voice row would otherwise keep its icons.
		text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		if (message.getType() == EMMessage.Type.TXT) {
			text.setText(SmileUtils.getSmiledText(activity, ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
		} else if (message.getType() == EMMessage.Type.VOICE) {
			text.setText(R.string.voice);
			// A received voice message has its icon on the left and a sent one has it on the
			// right.
			text.setCompoundDrawablesWithIntrinsicBounds(sent ? 0 : R.drawable.chatfrom_voice_playing_f3, 0,
					sent ? R.drawable.chatto_voice_playing_f3 : 0, 0);
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			// The chat service keeps a picture as one local file: it is the thumbnail and the big one.
			String path = ((ImageMessageBody) message.getBody()).getLocalUrl();
			// The placeholder goes in first, so a recycled row does not show the earlier picture
			// while the new one loads.
			image.setImageResource(R.drawable.signin_local_gallry);
			new BitmapLoadTask().execute(path, path, path, message.getChatType(), image, activity, message);
		}
		return convertView;
	}
}
