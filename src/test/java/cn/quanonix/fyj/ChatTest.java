/*
 * Drives the app's chat screens under Robolectric against the in-process chat service. Each test
 * logs a user in through the app and uses a second EMChatManager, logged in as a peer, to send or
 * receive messages. It then checks the app's lists and screens, and the peer's own conversation.
 * The helpers log a peer client in, build a text message with the attributes the chat screens
 * read, and read the app client's contacts, where an exception counts as logged out. Result turns
 * any service error into a test failure. Timing rests on host.run to advance the looper, plus real
 * sleeps wherever the app reads the wall clock.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.quanonix.fyj.activity.chat.ChatActivity;
import cn.quanonix.fyj.activity.chat.ShowBigImage;

import cn.quanonix.fyj.activity.init.FirstStartLoginActivity;
import cn.quanonix.fyj.activity.user.SheZhiActivity;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.server.FyjServer;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import test.cn.quanonix.fyj.TestHuanXinActivity;
import test.cn.quanonix.fyj.VoicePlayer;

/** Chat and the chat test screen, on the chat service's replacement. */
public class ChatTest extends AppTestCase {
	@Test
	public void appLoginLogsIntoChatAndLogoutLeavesChat() throws Exception {
		// Both users exist on the server with chat accounts; me logs in through the app below,
		// while peer logs in only through a separate chat client.
		FyjServer.User me = loggedIn("chatme"), peer = loggedIn("chatpeer");
		// Sent before the user's first chat login: the message waits on the chat service.
		peer(peer).sendMessage(text(peer, me, "hi"), new Result());
		assertTrue(appLogin(me) instanceof FyjMainFrameActivity);
		// The peer who wrote first becomes the only contact of the app's chat account, which shows
		// both that the chat login happened and that the waiting message reached it.
		assertEquals(Arrays.asList(peer.chatuser), chatPeers());
		// the home page's loads start, as they do at once on a phone, before the user reaches the settings
		host.run(300);

		// Logging out from settings must also log the chat client out, which the null from
		// chatPeers shows below.
		click(host.open(SheZhiActivity.class, new Intent()), R.id.shezhi_exit);
		assertTrue(host.run(100) instanceof FirstStartLoginActivity);
		// chatPeers gives null only when the contact lookup throws, and that is how the client
		// answers once it is logged out.
		assertNull(chatPeers());
	}

	@Test
	public void messagesTabListsChatsLatestFirstFiltersThemAndARowOpensTheChat() throws Exception {
		FyjServer.User me = loggedIn("listme"), ann = loggedIn("ann"), bob = loggedIn("bob");
		Activity frame = appLogin(me);
		peer(ann).sendMessage(text(ann, me, "hello"), new Result());
		// The list orders conversations by their latest message time; 10 ms keeps bob's messages
		// strictly later than ann's, so the order cannot tie.
		Thread.sleep(10); // bob's are later
		EMChatManager bobs = peer(bob);
		bobs.sendMessage(text(bob, me, "one"), new Result());
		bobs.sendMessage(text(bob, me, "two [ee_1]"), new Result());
		// Lets the app receive all three messages before the tab is opened.
		host.run(600);
		Thread.sleep(600); // the frame takes a tab's click only half a second after the last
		click(frame, R.id.frame_msg_tab);
		host.run(300);
		ListView list = (ListView) frame.findViewById(R.id.conversation_list);
		// There is one row per peer, not per message: bob's row holds his two messages and ann's
		// row holds one.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("bob", text(row, R.id.name));
		assertEquals("two [ee_1]", text(row, R.id.message));
		// The badge counts bob's two unread messages, and the preview shows his latest message
		// with the emoji code left as text.
		assertEquals("2", text(row, R.id.unread_msg_number));
		// Only the HH:MM shape is checked, because the clock value differs on each run.
		assertTrue(text(row, R.id.time).matches("\\d\\d:\\d\\d"));
		assertEquals("ann", text(list.getAdapter().getView(1, null, list), R.id.name));

		((EditText) frame.findViewById(R.id.query)).setText("an");
		host.run(100);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity chat = host.run(100);
		assertTrue(chat instanceof ChatActivity);
		// The row passes the peer's chat account as userId, and the chat screen titles itself with
		// the sender's nickname.
		assertEquals(ann.chatuser, chat.getIntent().getStringExtra("userId"));
		assertEquals("ann", text(chat, R.id.title_left_text));
	}

	@Test
	public void chatSendsTextEmojiPictureAndVoiceAndShowsThePeersAnswerAsRead() throws Exception {
		FyjServer.User me = loggedIn("talker"), peer = loggedIn("hearer");
		appLogin(me);
		EMChatManager peers = peer(peer);
		// Opens the chat screen with the extras the conversation list passes: userId picks the
		// conversation and nickname sets the title.
		ChatActivity chat = host.open(ChatActivity.class, new Intent().putExtra("userId", peer.chatuser).putExtra("nickname", "hearer"));
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		EditText input = (EditText) chat.findViewById(R.id.chat_input);
		input.setText("hi ");
		click(chat, R.id.chat_emoji_btn);
		GridView emoji = (GridView) chat.findViewById(R.id.chat_emoji_grid);
		assertEquals(View.VISIBLE, emoji.getVisibility());
		// Grid position 0 appends the first emoji code, [ee_1], to the typed text.
		emoji.performItemClick(null, 0, 0);
		click(chat, R.id.chat_send_btn);
		host.run(100);
		assertEquals("hi [ee_1]", text(row(list, 0), R.id.chat_text));
		// Reading the peer's own client proves the text went through the service and not only into
		// the local list.
		assertEquals("hi [ee_1]", ((TextMessageBody) peers.getConversation(me.chatuser).getLastMessage().getBody()).getMessage());

		// A picture from the gallery: its thumbnail opens the big picture.
		click(chat, R.id.chat_picture_btn);
		// The picture button starts a pick for result; the test answers that pick below instead of
		// running a gallery.
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(Environment.getExternalStorageDirectory(), "chat.png");
		// A 40x30 PNG in external storage stands as the chosen picture, and receiveResult hands
		// back its file URI as the pick's data.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		host.run(100);
		assertEquals(EMMessage.Type.IMAGE, peers.getConversation(me.chatuser).getLastMessage().getType());
		ImageView thumbnail = (ImageView) row(list, 1).findViewById(R.id.chat_image);
		// The thumbnail gets its click listener only after the image row finishes loading, so the
		// test waits before clicking.
		runUntil(thumbnail::hasOnClickListeners);
		thumbnail.performClick();
		Activity big = host.run(300);
		assertTrue(big instanceof ShowBigImage);
		assertEquals(picture.getPath(), ((Uri) big.getIntent().getParcelableExtra("uri")).getPath());
		runUntil(() -> ((ImageView) big.findViewById(R.id.big_image)).getDrawable() != null);
		assertTrue(((ImageView) big.findViewById(R.id.big_image)).getDrawable() != null);

		// Voice: held for over a second, sent on release, played when its row is tapped.
		View speak = chat.findViewById(R.id.chat_press_to_speak);
		// ACTION_DOWN starts the recording and shows the overlay; the ACTION_UP further down stops
		// it and sends.
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.recording_container).getVisibility());
		// Robolectric's recorder writes no file: the test puts in what the microphone gave, named as the recorder names it.
		File recording = new File(host.app().getFilesDir(), "chat/voice/" + new VoiceRecorder(null).getVoiceFileName(peer.chatuser));
		Files.write(recording.toPath(), new byte[] { '#', '!', 'A', 'M', 'R', '\n' });
		host.run(200);
		// The recorder measures length with real time, which the looper cannot advance, so the
		// hold must really last over a second for the voice to be sent.
		Thread.sleep(1100); // the recorder times the recording by the wall clock
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		host.run(100);
		assertEquals(EMMessage.Type.VOICE, peers.getConversation(me.chatuser).getLastMessage().getType());
		assertEquals(host.app().getString(R.string.voice), text(row(list, 2), R.id.chat_text));
		// Registers a 1000 ms clip for the file, so that Robolectric's MediaPlayer can prepare and
		// play it when the row is tapped.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		list.performItemClick(row(list, 2), 2, 2);
		// Tapping a voice row marks its message as listened, and the adapter item shows this at
		// once.
		assertTrue(((EMMessage) list.getAdapter().getItem(2)).isListened());

		// The peer answers: the notification is worded by the app, the answer shows and is acked as read.
		peers.sendMessage(text(peer, me, "got it"), new Result());
		// The notification is looked up by the id 341 that the app posts it under; its ticker and
		// text are the app's fixed wording, not the message text.
		Notification notification = shadowOf((NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(341);
		assertEquals("你有了新消息！", notification.tickerText);
		assertEquals("你有了新消息", notification.extras.getString(Notification.EXTRA_TEXT));
		// Gives the answer time to reach the open list and the read ack time to reach the peer.
		host.run(1100);
		assertEquals("got it", text(row(list, 3), R.id.chat_text));
		assertTrue(peers.getConversation(me.chatuser).getLastMessage().isAcked);
		// Because the chat was open when the answer arrived, the app's side of the conversation is
		// left with nothing unread.
		assertEquals(0, EMChatManager.getInstance().getConversation(peer.chatuser).getUnreadMsgCount());
	}

	@Test
	public void chatTestScreenLogsInAndSendsTextPictureAndVoice() throws Exception {
		FyjServer.User me = loggedIn("tester");
		// The test screen talks to the fixed account demo_user_0001, whose conversation is read
		// back below.
		TestHuanXinActivity screen = host.open(TestHuanXinActivity.class, new Intent());
		click(screen, R.id.loginbtn);
		host.run(100);
		// Each action reports its result in the context text, so every step checks that line.
		assertEquals("登录聊天室成功！", text(screen, R.id.context_text));
		click(screen, R.id.btn1);
		host.run(100);
		assertEquals("文字消息发送成功！", text(screen, R.id.context_text));

		click(screen, R.id.btn2);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		File picture = new File(Environment.getExternalStorageDirectory(), "test.png");
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		host.run(100);
		assertEquals("图片发送成功！", text(screen, R.id.context_text));

		// The screen refuses to record unless external storage is mounted, so without this the
		// voice steps would send nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the screen records only with an sdcard
		View speak = screen.findViewById(R.id.btn_press_to_speak);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		File recording = new File(host.app().getFilesDir(), "chat/voice/" + new VoiceRecorder(null).getVoiceFileName("demo_user_0001"));
		Files.write(recording.toPath(), new byte[] { '#', '!', 'A', 'M', 'R', '\n' });
		host.run(200);
		Thread.sleep(1100);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		host.run(100);
		assertEquals("录音发送成功！", text(screen, R.id.context_text));
		// The conversation keeps the messages in send order: text, picture, voice.
		List<EMMessage> sent = EMChatManager.getInstance().getConversation("demo_user_0001").getAllMessages();
		assertEquals(Arrays.asList(EMMessage.Type.TXT, EMMessage.Type.IMAGE, EMMessage.Type.VOICE),
				Arrays.asList(sent.get(0).getType(), sent.get(1).getType(), sent.get(2).getType()));

		// The list shows the three; the voice row's icon plays the recording until it ends, or until it is tapped again.
		ListView list = (ListView) screen.findViewById(R.id.message_list);
		assertEquals(3, list.getChildCount());
		assertEquals(host.app().getString(R.string.voice), text(list.getChildAt(2), R.id.message_text));
		MediaPlayer[] player = new MediaPlayer[1];
		// Captures each MediaPlayer the app creates, so that every tap checks the player it
		// started.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Tap 1 lets the 1000 ms clip run to its end, and tap 2 stops it with a second tap. Both
		// paths must reach the same stopped state.
		for (int tap = 1; tap <= 2; tap++) {
			ImageView voiceIcon = (ImageView) list.getChildAt(2).findViewById(R.id.voice_icon);
			voiceIcon.performClick();
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
			assertTrue(VoicePlayer.isPlaying);
			assertEquals(sent.get(2).getMsgId(), screen.playingMsgId);
			// While playing, the icon holds an animation, which must stop on either path.
			AnimationDrawable animation = (AnimationDrawable) voiceIcon.getDrawable();
			assertTrue(animation.isRunning());
			if (tap == 1)
				host.run(1100);
			else
				voiceIcon.performClick();
			// END means the player was released, and the shared isPlaying flag and the screen's
			// playingMsgId are cleared along with it.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
			assertFalse(VoicePlayer.isPlaying);
			assertNull(screen.playingMsgId);
			assertFalse(animation.isRunning());
		}
	}

	/** The peers of the account the app's chat client is logged in with; null when it is logged out. */
	private static List<String> chatPeers() {
		try {
			// Throws when the client has no logged-in account, and the catch turns that into null.
			return EMContactManager.getInstance().getContactUserNames();
		} catch (EaseMobException e) {
			return null;
		}
	}

	/** The user's chat account logged in on another client of the chat service in this process. */
	private static EMChatManager peer(FyjServer.User user) {
		// A new manager instance is a second client of the in-process service, apart from
		// EMChatManager.getInstance(), which is the app's own client.
		EMChatManager client = new EMChatManager();
		client.login(user.chatuser, user.chatpwd, new Result());
		return client;
	}

	/** A text to the user, with the sender's name, picture and border as ChatActivity sends them. */
	private static EMMessage text(FyjServer.User from, FyjServer.User to, String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		// setReceipt names the recipient's chat account.
		message.setReceipt(to.chatuser);
		// The chat screens take the sender's display name, picture and border from these
		// attributes rather than from the chat account.
		message.setAttribute("nickname", from.nickname);
		message.setAttribute("headpic", "");
		message.setAttribute("border1", "1");
		return message;
	}

	/** Fails the test when the chat service reports an error. */
	private static class Result implements EMCallBack {
		public void onSuccess() {
		}

		public void onError(int code, String message) {
			// Any error the service reports becomes an AssertionError that carries its code and
			// message.
			throw new AssertionError(code + " " + message);
		}

		public void onProgress(int progress, String status) {
		}
	}
}
