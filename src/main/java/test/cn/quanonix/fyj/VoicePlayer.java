/*
 * Plays one voice message when its view is clicked. Instances coordinate through the static
 * isPlaying and currentPlayer and the activity's playingMsgId, so a click first stops whatever is
 * playing. Sent messages play their local file. Received ones play once downloaded, and a failed
 * download is fetched again by FetchMessageTask. Playing a received message sends a read ack and
 * marks it listened.
 */
package test.cn.quanonix.fyj;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import cn.quanonix.fyj.R;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

public class VoicePlayer implements View.OnClickListener {
	
	private EMMessage.ChatType chatType;

	Activity activity;

	
	VoiceMessageBody voiceBody;
	EMMessage message;
	
	
	
	ImageView voiceIcon;
	ImageView unreadIcon;
	BaseAdapter adapter;

	public static boolean isPlaying = false;
	public static VoicePlayer currentPlayer = null;

	MediaPlayer mediaPlayer;

	private AnimationDrawable animation;

	/**
	 * The body must be a VoiceMessageBody or the cast throws. activity must be a
	 * TestHuanXinActivity, since playFile and stopPlaying cast it.
	 */
	VoicePlayer(EMMessage message, ImageView voiceIcon, ImageView unreadIcon, BaseAdapter adapter, Activity activity) {
		this.message = message;
		this.voiceBody = (VoiceMessageBody) message.getBody();
		this.chatType = message.getChatType();
		this.voiceIcon = voiceIcon;
		this.unreadIcon = unreadIcon;
		this.adapter = adapter;
		this.activity = activity;
	}

	private void startAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE)
			voiceIcon.setImageResource(R.anim.voice_from_icon);
		else
			voiceIcon.setImageResource(R.anim.voice_to_icon);
		animation = (AnimationDrawable) voiceIcon.getDrawable();
		animation.start();
	}

	/**
	 * Needs startAnimation to have run, since animation is only set there. A null mediaPlayer,
	 * left by the completion listener, skips the stop and release.
	 */
	public void stopPlaying() {
		animation.stop();
		EMMessage.Direct direct = message.direct;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		((TestHuanXinActivity)activity).playingMsgId = null;
		adapter.notifyDataSetChanged();
	}

	public void playFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			((TestHuanXinActivity)activity).playingMsgId = message.getMsgId();

			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			mediaPlayer = new MediaPlayer();
			// With the speaker option on, sound goes to the speakerphone on the ring stream;
			// otherwise in-call mode and the voice-call stream route it to the earpiece.
			if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.setSpeakerphoneOn(true);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			} else {
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			try {
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
				// Shared state is set before start, so a later click, touch or pause can find this
				// player and stop it.
				isPlaying = true;
				currentPlayer = this;
				mediaPlayer.start();
				startAnimation();
				if (message.direct == EMMessage.Direct.RECEIVE) {
					try {
						// isAcked is set before the ack call and reset if it throws, so a failed
						// ack is retried on the next play. Group chats are marked acked without
						// sending one.
						if (!message.isAcked) {
							message.isAcked = true;
							// 群聊不发送已读回执
							if (chatType != EMMessage.ChatType.GroupChat)
								EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
						}
					} catch (Exception e) {
						message.isAcked = false;
					}
					if (!message.isListened() && unreadIcon != null && unreadIcon.getVisibility() == View.VISIBLE) {
						// 隐藏自己未播放这条语音消息的标志
						unreadIcon.setVisibility(View.INVISIBLE);
						EMChatManager.getInstance().setMessageListened(message);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		// If A is playing and A is clicked, the ids match and A just stops. If B is clicked while
		// A plays, A stops and B starts below.
		if (isPlaying) {
			if (((TestHuanXinActivity)activity).playingMsgId != null
					&& ((TestHuanXinActivity)activity).playingMsgId.equals(message.getMsgId())) {
				currentPlayer.stopPlaying();
				return;
			}
			currentPlayer.stopPlaying();
		}
		
		

		// 播放本地文件
		if (message.direct == EMMessage.Direct.SEND) {
			playFile(voiceBody.getLocalUrl());
		} else {
			// A received voice plays only after a successful download with an existing file. Both
			// in-progress and failed show the downloading toast, but only a failure starts a new
			// fetch.
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile())
					playFile(voiceBody.getLocalUrl());
				else
					System.err.println("file not exist");

			} else if (message.status == EMMessage.Status.INPROGRESS) {
				Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
			} else if (message.status == EMMessage.Status.FAIL) {
				Toast.makeText(activity, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
				new FetchMessageTask(this).execute();
			}

		}
	}
}
