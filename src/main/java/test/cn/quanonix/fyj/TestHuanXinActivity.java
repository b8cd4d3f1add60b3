/*
 * A test screen for the chat client offering login, a fixed-text send, an image picker and
 * press-to-talk voice, each sending to demo_user_0001. Listener classes hold this activity and
 * call its package-private members, while send and login callbacks post codes to statusHandler,
 * which sets statusText and refreshes adapter. playingMsgId, wakeLock and voiceRecorder are shared
 * with VoicePlayer and VoiceTouchListener.
 */
package test.cn.quanonix.fyj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;

import java.io.File;

public class TestHuanXinActivity extends Activity {

	private Button sendTextButton;
	private Button loginButton;
	private Button sendVoiceButton;
	private Button sendImageButton;
	TextView statusText;
	MessageListAdapter adapter;
	
	/**
	 * Id of the voice message now playing, set by VoicePlayer.playFile and cleared by stopPlaying.
	 * VoicePlayer compares it to tell a repeat click from a click on another message.
	 */
	public String playingMsgId;

	// 按住说话
	private View pressToSpeakView;
	VoiceRecorder voiceRecorder;

	/**
	 * Keeps the screen on, dimmed, during a recording. VoiceTouchListener acquires it on a press,
	 * and it is released when the press ends or fails, and in onPause.
	 */
	PowerManager.WakeLock wakeLock;

	ImageView micImage;

	// 录音时麦克风的动画帧
	Drawable[] micFrames;
	// 录音相关
	View recordingContainer;
	
	
	TextView hintText;

	public TestHuanXinActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_huanxin_activity);
		initViews();
	}

	/**
	 * Resolves a picked image to a path. A content URI is queried for the DATA column of its first
	 * row; a URI with no cursor is used as a file path that must exist. A null path, or the text
	 * "null", shows a centered toast and sends nothing.
	 */
	private void sendImageFromUri(Uri selectedImage) {
		String picturePath = null;
		// Cursor 是将返回的东西包装成结果集
		Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			// 按列的下标来取值
			picturePath = cursor.getString(columnIndex);
			cursor.close();
		} else {
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(TestHuanXinActivity.this, "找不到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			picturePath = file.getAbsolutePath();
		}
		if (picturePath == null || picturePath.equals("null")) {
			Toast toast = Toast.makeText(TestHuanXinActivity.this, "找不到图片", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		sendImageFile(picturePath);
	}

	/**
	 * Adds the image message to the local conversation first, then sends it with
	 * ImageSendCallback, which posts code 2 on success.
	 */
	private void sendImageFile(String picturePath) {
		// The conversation is keyed by the recipient's user name.
		EMConversation conversation = EMChatManager.getInstance().getConversation("demo_user_0001");
		final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.setReceipt("demo_user_0001");
		ImageMessageBody body = new ImageMessageBody(new File(picturePath));
		message.addBody(body);
		conversation.addMessage(message);

		setResult(RESULT_OK);
		EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(TestHuanXinActivity.this));
	}

	/**
	 * A missing file returns silently. length arrives as decimal text and is parsed back to int,
	 * so text such as "abc" throws; that and any send error are only printed.
	 */
	final void sendVoiceFile(String filePath, String fileName, String length, boolean isResend) {
		if (!(new File(filePath).exists())) {
			return;
		}
		try {
			EMConversation conversation = EMChatManager.getInstance().getConversation("demo_user_0001");
			final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			message.setReceipt("demo_user_0001");
			int len = Integer.parseInt(length);
			VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
			message.addBody(body);

			conversation.addMessage(message);

			EMChatManager.getInstance().sendMessage(message, new VoiceSendCallback(TestHuanXinActivity.this));
			setResult(RESULT_OK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the message in the local conversation, then sends it. TextSendCallback posts code 0
	 * on success.
	 */
	final void sendText(String content) {
		EMConversation conversation = EMChatManager.getInstance().getConversation("demo_user_0001");
		EMMessage userMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody body = new TextMessageBody(content);
		userMessage.addBody(body);
		userMessage.setReceipt("demo_user_0001");
		conversation.addMessage(userMessage);
		EMChatManager.getInstance().sendMessage(userMessage, new TextSendCallback(TestHuanXinActivity.this));
	}

	/**
	 * Must run after setContentView, since every findViewById reads the inflated layout.
	 * animHandler is a field initializer that runs at construction, so it exists before it is
	 * handed to VoiceRecorder. Messages to animHandler index the eight micFrames.
	 */
	public void initViews() {
		// 动画资源文件,用于录制语音时
		micFrames = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02), getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04), getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06), getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08), };

		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingContainer = findViewById(R.id.recording_container);
		hintText = (TextView) findViewById(R.id.recording_hint);
		loginButton = (Button) findViewById(R.id.loginbtn);
		
		sendTextButton = (Button) findViewById(R.id.btn1);
		sendVoiceButton = (Button) findViewById(R.id.btn2);
		sendImageButton = (Button) findViewById(R.id.btn3);
		statusText = (TextView)findViewById(R.id.context_text);

		pressToSpeakView = findViewById(R.id.btn_press_to_speak);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

		loginButton.setOnClickListener(new LoginClickListener(this));
		sendTextButton.setOnClickListener(new SendTextClickListener(this));
		sendVoiceButton.setOnClickListener(new SendVoiceClickListener(this));
		// 按住说话listener
		voiceRecorder = new VoiceRecorder(animHandler);
		pressToSpeakView.setOnTouchListener(new VoiceTouchListener(this));
		adapter = new MessageListAdapter(this);
		((ListView) findViewById(R.id.message_list)).setAdapter(adapter);
	}

	public void pickImage() {
		Intent intent;
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, 19);
	}
	
	
	@SuppressLint("HandlerLeak")
	Handler statusHandler = new SendStatusHandler(this);

	/**
	 * Passes entries 3 and 4 of the stored user info array as the login's first two arguments,
	 * reading the array twice; LoginCallback handles the result.
	 */
	public void login2() {
		
		EMChatManager.getInstance().login(UserInfoPrefs.getUserInfo(this.getApplicationContext())[3],
				UserInfoPrefs.getUserInfo(this.getApplicationContext())[4], new LoginCallback(this));
	}


	private Handler animHandler = new RecordAnimHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 19) {
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						sendImageFromUri(selectedImage);
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			EMChatManager.getInstance().logout();
			finish();
			System.gc();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock.isHeld())
			wakeLock.release();
		if (VoicePlayer.isPlaying) {
			if (VoicePlayer.currentPlayer != null)
				VoicePlayer.currentPlayer.stopPlaying();
		}
		try {
			// 停止录音
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				recordingContainer.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}
}
