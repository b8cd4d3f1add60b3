/*
 * Exercises the post detail screen and one board screen against posts and comments on FyjServer.
 * It covers rendering, a lost session, text comments with their length checks, replies, deletion
 * and a recorded voice comment. Each test publishes through publish or ServerApi, logs the reader
 * in, opens the screen with detail, then acts on views and waits with runUntil. In the detail
 * list, position 0 holds the post itself and comments start at 1; the counts and positions below
 * rely on this.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.quanonix.fyj.activity.init.MainLoginActivity;
import cn.quanonix.fyj.activity.wanba.MouLeiXuanBaActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.adapter.VoiceConfig;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Post detail and comments. */
public class PostDetailTest extends PostTestCase {
	@Test
	public void detailShowsThePostItsPicturesAndComments() {
		FyjServer.User author = loggedIn("detailAuthor");
		FyjServer.Post post = publish(author, "今晚开黑", 3);
		FyjServer.User reader = loggedIn("detailReader");
		// The reader comments through the API before the screen opens, so the first load already
		// shows one comment.
		new ServerApi(host.app()).commentShowPost(reader.uid + "", reader.token, post.postid, "来了", "", "", "");

		XuanTieXiangQingActivity detail = detail(post);
		ListView list = (ListView) detail.findViewById(R.id.xuantiexiangqing_listview);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("detailAuthor", ((TextView) list.findViewById(R.id.xuantiexiangqing_nick)).getText().toString());
		// The post was published with 3 as its count, so image slots 1 to 3 show and slot 4 stays
		// gone.
		assertEquals(View.VISIBLE, list.findViewById(R.id.xuantiexiangqing_image3).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.xuantiexiangqing_image4).getVisibility());
		// One reply is counted, and the list has two entries: the post plus that comment.
		assertEquals("1", ((TextView) list.findViewById(R.id.huifu_text)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		ImageView picture = (ImageView) list.findViewById(R.id.xuantiexiangqing_image1);
		// The picture loads asynchronously, so the wait is for width 96 rather than for any
		// bitmap.
		runUntil(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 96);
		assertEquals(96, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth()); // the server's picture, not the placeholder
	}

	@Test
	public void detailWithALostSessionGoesBackToLogin() {
		FyjServer.User author = loggedIn("lostAuthor");
		FyjServer.Post post = publish(author, "掉线", 0);
		// Field 0 of the stored user info becomes "stale" while fields 1 to 7 are kept. The next
		// request therefore carries a session the screen is expected to reject.
		String[] info = UserInfoPrefs.getUserInfo(host.app());
		UserInfoPrefs.saveUserInfo(host.app(), "stale", info[1], info[2], info[3], info[4], info[5], info[6], info[7]);
		XuanTieXiangQingActivity detail = detail(post);
		// The detail screen hands over to login and finishes itself.
		assertTrue(host.top() instanceof MainLoginActivity);
		assertTrue(detail.isFinishing());
		assertEquals("已在别处登录，请重新登录！", lastToast());
	}

	@Test
	public void boardWithALostSessionGoesBackToLogin() {
		loggedIn("lostReader");
		String[] info = UserInfoPrefs.getUserInfo(host.app());
		UserInfoPrefs.saveUserInfo(host.app(), "stale", info[1], info[2], info[3], info[4], info[5], info[6], info[7]);
		MouLeiXuanBaActivity board = host.open(MouLeiXuanBaActivity.class, new Intent().putExtra("gameid", 1));
		// The board finishes only after its request comes back, so the test polls isFinishing.
		runUntil(board::isFinishing);
		assertEquals("已在别处登录，请重新登录！", lastToast());
	}

	@Test
	public void commentRefusedWhenEmptyOrTooLongThenSentRepliedAndDeleted() {
		FyjServer.User author = loggedIn("talkAuthor");
		FyjServer.Post post = publish(author, "来聊聊", 0);
		// The author's own comment gives the list a row at position 1 to reply to later.
		new ServerApi(host.app()).commentShowPost(author.uid + "", author.token, post.postid, "楼主沙发", "", "", "");
		FyjServer.User reader = loggedIn("talkReader");
		XuanTieXiangQingActivity detail = detail(post);
		ListView list = (ListView) detail.findViewById(R.id.xuantiexiangqing_listview);
		EditText edit = (EditText) detail.findViewById(R.id.xuantiexiangqing_detailsEdit);

		// The empty send is refused without a host run, so the toast is already there.
		click(detail, R.id.xuantiexiangqing_details_send);
		assertEquals("评论内容不能为空！", lastToast());
		// 201 copies of one character. After the refusal, post.comments still holds one entry, so
		// nothing reached the server.
		edit.setText(new String(new char[201]).replace('\0', '长'));
		click(detail, R.id.xuantiexiangqing_details_send);
		host.run(300);
		assertEquals("评论内容不能超过400个字符！", lastToast());
		assertEquals(1, post.comments.size());

		edit.setText("我也来");
		click(detail, R.id.xuantiexiangqing_details_send);
		// After a successful send the list reloads to three entries (post plus two comments), and
		// the input is cleared.
		runUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("我也来", post.comments.get(1).content);
		assertEquals("", edit.getText().toString());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("我也来", commentText(list, 2));

		// Tapping the author's comment makes it the reply target, shown as the @name prefix above
		// the input.
		row(list, 1).performClick();
		assertEquals("@talkAuthor:", ((TextView) detail.findViewById(R.id.otherNameText)).getText().toString());
		edit.setText("同意");
		click(detail, R.id.xuantiexiangqing_details_send);
		runUntil(() -> list.getAdapter().getCount() == 4);
		// The reply is stored with atuid set to the author, and the list shows the prefix before
		// its text.
		assertEquals(author.uid, post.comments.get(2).atuid);
		assertEquals("@talkAuthor:同意", commentText(list, 3));

		// away from the screen and back twice: the delete broadcast still reaches it, once
		for (int i = 0; i < 2; i++) {
			InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
			InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
		}
		// A count above one would mean that each resume registered the receiver again.
		assertEquals(1, Shadows.shadowOf(host.app()).getReceiversForIntent(new Intent("deleteComment")).size());
		// Position 2 is the reader's own first comment; its popup offers the delete item.
		row(list, 2).performClick();
		PopupWindow popup = Shadows.shadowOf(host.app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.xiaoxi_yemian_shanchu).performClick();
		runUntil(() -> text(list, R.id.huifu_text).equals("2")); // reloaded on the deleteComment broadcast
		// The server marks the comment deleted, and index 1 still exists. The list drops it,
		// leaving the post plus two comments, with the reply now at position 2.
		assertTrue(post.comments.get(1).deleted);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("@talkAuthor:同意", commentText(list, 2));
	}

	@Test
	public void voiceCommentIsRecordedUploadedAndPlayedBack() throws Exception {
		FyjServer.User author = loggedIn("voiceAuthor");
		FyjServer.Post post = publish(author, "听我说", 0);
		loggedIn("voiceReader");
		XuanTieXiangQingActivity detail = detail(post);
		// Switches the input to voice mode, which shows the hold-to-talk button.
		click(detail, R.id.yuyin_btn);
		View speak = detail.findViewById(R.id.shuohua_btn_speak);
		assertEquals(View.VISIBLE, speak.getVisibility());

		// Pressing the button starts a recording; the recorder exposes the path of its file.
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		byte[] voice = "#!AMR\n voice frames".getBytes("UTF-8");
		Files.write(new File(detail.voiceRecorder.getVoiceFilePath()).toPath(), voice); // the microphone's sound
		// A little over one second passes in real time before the release, and the stored length
		// is expected to be "1".
		Thread.sleep(1100);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 20, 20, 0));
		ListView list = (ListView) detail.findViewById(R.id.xuantiexiangqing_listview);
		runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		FyjServer.Comment comment = post.comments.get(0);
		assertEquals("1", comment.length);
		// The voice URL minus FyjServer.BASE is the key of the uploaded file, whose bytes must
		// match what was recorded.
		assertArrayEquals(voice, FyjServer.files.get(comment.voice.substring(FyjServer.BASE.length())));

		View row = row(list, 1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.voice_image_layout).getVisibility());
		assertEquals("1", ((TextView) row.findViewById(R.id.voice_length)).getText().toString());
		// The local copy lives under the storage root's fyj/image folder, named after the URL's
		// last path segment.
		File local = new File(StorageUtils.getRootDir() + "/fyj/image/" + comment.voice.substring(comment.voice.lastIndexOf('/') + 1));
		local.delete(); // played on another device: fetched from its URL
		// The shadow player needs media info registered for a path before it can play it; here
		// that is a 1000 ms clip with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		row.findViewById(R.id.voice_image_layout).performClick();
		// isPlaying turns true once the file is fetched and playback starts, and false once the
		// 1000 ms clip ends. The fetched file must equal the uploaded bytes.
		runUntil(() -> VoiceConfig.isPlaying);
		assertArrayEquals(voice, Files.readAllBytes(local.toPath()));
		runUntil(() -> !VoiceConfig.isPlaying);
		assertFalse(VoiceConfig.isPlaying);
	}

	static String commentText(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.commentlist_listitem_comment)).getText().toString();
	}
}
