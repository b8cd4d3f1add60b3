/*
 * Runs one chat screen on top of the chat service's conversation object. onCreate wires the views
 * and listeners. onResume starts a one-second POLL loop on the shared handler, and onPause stops
 * it along with playback and any unfinished recording. Every handler message other than a recorder
 * level ends in refresh, which acks unread received messages and passes the conversation's list to
 * MessageAdapter when its size has changed. Text, picture and voice messages all leave through
 * send, and its EMCallBack outcome comes back through the same handler as REFRESH or SEND_FAILED.
 */
package cn.quanonix.fyj.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.EmojiAdapter;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat with the chat user in extra "userId": text with emoji, pictures and
 * press-to-talk voice. The chat service keeps the conversation, so the screen reads it again every
 * second for new messages and acks the received ones as read when it shows them.
 */
public class ChatActivity extends Activity implements View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, Handler.Callback, EMCallBack {
	/** Microphone pictures for the recording levels 0 to 7 that VoiceRecorder sends. */
	private static final int[] MIC_FRAMES = { R.drawable.record_animate_01, R.drawable.record_animate_02,
			R.drawable.record_animate_03, R.drawable.record_animate_04, R.drawable.record_animate_05,
			R.drawable.record_animate_06, R.drawable.record_animate_07, R.drawable.record_animate_08 };
	/**
	 * The handler codes start at 100, so they never fall in the range 0 to 7 that handleMessage
	 * reads as microphone levels. PICK_IMAGE is only the request code for the gallery pick.
	 */
	private static final int REFRESH = 100, POLL = 101, SEND_FAILED = 102, PICK_IMAGE = 19;

	/**
	 * Chat user name of the peer. It keys the conversation and becomes the receipt of every sent
	 * message, and it is also passed to the recorder when a recording starts.
	 */
	private String toChatUsername;
	/**
	 * Fetched once in onCreate. send adds outgoing messages to it and refresh reads the whole list
	 * back from it.
	 */
	private EMConversation conversation;
	private MessageAdapter adapter;
	private ListView listView;
	private EditText input;
	private GridView emojiGrid;
	private View recordingContainer;
	private ImageView micImage;
	private TextView recordingHint;
	/**
	 * Built with the activity, so it runs on the main thread's looper. The send callbacks and
	 * VoiceRecorder post here, which keeps all view work on that thread.
	 */
	private final Handler handler = new Handler(this);
	private VoiceRecorder voiceRecorder;
	/**
	 * At most one player exists at a time, because each new playback, each recording start and
	 * onPause release the old one through stopVoice first.
	 */
	private MediaPlayer player;
	/**
	 * Emoji codes in grid order. A grid position indexes this list directly when an emoji is
	 * tapped.
	 */
	private final List emojiCodes = SmileUtils.getCharSequence();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		Intent intent = getIntent();
		toChatUsername = intent.getStringExtra("userId");
		// Opened from the peer's profile: its details are kept for the conversation list.
		if (intent.hasExtra("uid"))
			UserInfoPrefs.saveFriendInfo(this, UserInfoPrefs.getUserInfo(this)[1] + "@fyj@" + toChatUsername,
					intent.getStringExtra("uid"), toChatUsername, intent.getStringExtra("userphoto"),
					intent.getStringExtra("nickname"), intent.getStringExtra("border"),
					intent.getIntExtra("friend_flag", 0) + "", intent.getIntExtra("blocked_flag", 0) + "",
					intent.getIntExtra("chatType", 1));
		((ImageView) findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_left_text)).setText(intent.getStringExtra("nickname"));
		findViewById(R.id.toplayout_left).setOnClickListener(this);
		findViewById(R.id.chat_send_btn).setOnClickListener(this);
		findViewById(R.id.chat_emoji_btn).setOnClickListener(this);
		findViewById(R.id.chat_picture_btn).setOnClickListener(this);
		findViewById(R.id.chat_press_to_speak).setOnTouchListener(this);
		input = (EditText) findViewById(R.id.chat_input);
		recordingContainer = findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		// One name per code, numbered from 1. With three codes the grid gets ee_1, ee_2 and ee_3,
		// and position 0 maps back to the first code.
		List names = new ArrayList();
		for (int i = 1; i <= emojiCodes.size(); i++)
			names.add("ee_" + i);
		emojiGrid = (GridView) findViewById(R.id.chat_emoji_grid);
		emojiGrid.setAdapter(new EmojiAdapter(this, 1, names));
		emojiGrid.setOnItemClickListener(this);
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new MessageAdapter(this);
		listView = (ListView) findViewById(R.id.chat_list);
		listView.setAdapter(adapter);
		// The chat list and the emoji grid share one item listener, and onItemClick tells them
		// apart by the parent view.
		listView.setOnItemClickListener(this);
		// The recorder reports its levels through the shared handler as message codes below
		// MIC_FRAMES.length.
		voiceRecorder = new VoiceRecorder(handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the poll loop. The first POLL refreshes at once and queues the next POLL one
		// second later.
		handler.sendEmptyMessage(POLL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the pending POLL ends the loop until onResume starts it again.
		handler.removeMessages(POLL);
		stopVoice();
		// A recording still running when the screen leaves is thrown away rather than sent, and
		// its overlay is hidden.
		if (voiceRecorder.isRecording()) {
			voiceRecorder.discardRecording();
			recordingContainer.setVisibility(View.INVISIBLE);
		}
	}

	/** Shows the conversation again when it holds other messages than shown, acking received ones. */
	private void refresh() {
		List<EMMessage> messages = conversation.getAllMessages();
		for (EMMessage message : messages) {
			// isAcked is set before the call and reset if the call throws, so a failed ack is
			// tried again on the next poll.
			if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
				message.isAcked = true;
				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				} catch (EaseMobException e) {
					message.isAcked = false;
				}
			}
		}
		// Only the counts are compared. With 5 rows shown and 6 messages stored, the new list is
		// swapped in and the list scrolls to index 5. An empty conversation matches the adapter's
		// empty start list, so nothing happens.
		if (messages.size() != adapter.messages.size()) {
			adapter.messages = messages;
			adapter.notifyDataSetChanged();
			listView.setSelection(messages.size() - 1);
		}
	}

	/** Sends to the peer with the sender's name, picture and border, which the peer's list shows. */
	private void send(EMMessage message) {
		// Entries 5, 6 and 7 of the stored user info become the headpic, nickname and border1
		// attributes.
		String[] me = UserInfoPrefs.getUserInfo(this);
		message.setReceipt(toChatUsername);
		message.setAttribute("nickname", me[6]);
		message.setAttribute("headpic", me[5]);
		message.setAttribute("border1", me[7]);
		// Added to the conversation before sending, so the next refresh shows the message whether
		// or not the send succeeds.
		conversation.addMessage(message);
		EMChatManager.getInstance().sendMessage(message, this);
	}

	/**
	 * Both send outcomes only post to the handler, so the refresh that follows runs on the main
	 * thread.
	 */
	public void onSuccess() {
		handler.sendEmptyMessage(REFRESH);
	}

	/**
	 * A failed send shows a toast and then refreshes just as a success does.
	 */
	public void onError(int code, String error) {
		handler.sendEmptyMessage(SEND_FAILED);
	}

	public void onProgress(int progress, String status) {
		// a send reports only its end
	}

	public boolean handleMessage(Message msg) {
		// Codes below the frame count are recorder levels. They only change the picture and skip
		// the refresh.
		if (msg.what < MIC_FRAMES.length) {
			micImage.setImageResource(MIC_FRAMES[msg.what]);
			return true;
		}
		if (msg.what == SEND_FAILED)
			ToastUtils.showToast3(this, "发送失败");
		else if (msg.what == POLL)
			handler.sendEmptyMessageDelayed(POLL, 1000);
		// REFRESH, SEND_FAILED and POLL all end here. Only POLL re-queues itself, one second
		// later.
		refresh();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toplayout_left:
			finish();
			break;
		case R.id.chat_send_btn:
			// An empty box sends nothing. The text is copied into the body before the box is
			// cleared.
			if (input.getText().length() > 0) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.addBody(new TextMessageBody(input.getText().toString()));
				input.setText("");
				send(message);
			}
			break;
		case R.id.chat_emoji_btn:
			emojiGrid.setVisibility(emojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.chat_picture_btn:
			// The picked picture comes back through onActivityResult under PICK_IMAGE.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other requests, cancels and results without a URI are ignored.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		// The content URI is turned into a file path. A null path, or a path that is not an
		// existing file, gets the not-found toast.
		String path = ScreenUtils.getRealPathFromUri(data.getData(), this);
		if (path == null || !new File(path).isFile()) {
			ToastUtils.showToast3(this, "找不到图片");
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(new File(path)));
		send(message);
	}

	/** An emoji tapped in the grid goes into the input; a voice row tapped in the chat plays. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped code is turned into its emoji text and appended at the end of the input.
		if (parent == emojiGrid) {
			input.append(SmileUtils.getSmiledText(this, (String) emojiCodes.get(position)));
		} else if (adapter.getItem(position).getType() == EMMessage.Type.VOICE) {
			// Any earlier playback is released first, so two voices never overlap.
			stopVoice();
			player = new MediaPlayer();
			try {
				player.setDataSource(((VoiceMessageBody) adapter.getItem(position).getBody()).getLocalUrl());
				player.prepare();
				player.start();
				// The message is marked as listened only after playback has started without an
				// exception.
				EMChatManager.getInstance().setMessageListened(adapter.getItem(position));
			} catch (IOException e) {
				ToastUtils.showToast3(this, "语音播放失败");
			}
		}
	}

	private void stopVoice() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/** Press to record; release to send, or above the button to drop the recording. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stopVoice();
			try {
				// If starting throws, a toast appears and returning false gives up this gesture,
				// so no MOVE or UP follows.
				voiceRecorder.startRecording(null, toChatUsername, this);
			} catch (RuntimeException e) {
				ToastUtils.showToast2(this, R.string.recoding_fail);
				return false;
			}
			v.setPressed(true);
			recordingHint.setText(R.string.move_up_to_cancel);
			recordingContainer.setVisibility(View.VISIBLE);
			return true;
		case MotionEvent.ACTION_MOVE:
			// A negative y means the finger is above the button's top edge, and the hint then
			// switches to the release-to-cancel text.
			recordingHint.setText(event.getY() < 0 ? R.string.release_to_cancel : R.string.move_up_to_cancel);
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			recordingContainer.setVisibility(View.INVISIBLE);
			// Uses the same test as MOVE: letting go above the button drops the recording.
			if (event.getY() < 0) {
				voiceRecorder.discardRecording();
				return true;
			}
			// The returned length decides the outcome. A positive length sends a voice message
			// built from the recorder's file. -1011 gets its own toast, and any other value gets
			// the too-short toast.
			int length = voiceRecorder.stopRecoding();
			if (length > 0) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
				message.addBody(new VoiceMessageBody(new File(voiceRecorder.getVoiceFilePath()), length));
				send(message);
			} else if (length == -1011) {
				ToastUtils.showToast3(this, "无录音权限");
			} else {
				ToastUtils.showToast3(this, "录音时间太短");
			}
			return true;
		// Any other action, such as a cancel from the system, drops the recording and hides the
		// overlay.
		default:
			v.setPressed(false);
			recordingContainer.setVisibility(View.INVISIBLE);
			voiceRecorder.discardRecording();
			return false;
		}
	}
}
