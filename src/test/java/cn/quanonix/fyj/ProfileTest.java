/*
 * Covers the profile screens against FyjServer users. That means one's own profile with its posts,
 * following and fans tabs and background upload, and another user's profile with follow, message,
 * block and report. It also covers profile editing, follow buttons in several lists, and the block
 * list. Tests set up follows and blocks directly on the server's User objects, open screens
 * through the host or the Me tab, and wait with runUntil for server state or view text. Gallery
 * and crop steps go through Robolectric shadows: picture writes the picked file and the crop
 * output, and receiveResult feeds each result back.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.activity.chat.ChatActivity;
import cn.quanonix.fyj.activity.user.BianJiGeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.BlackUserActivity;
import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.MouLeiXuanBaActivity;
import cn.quanonix.fyj.activity.wanba.PictureDisplayActivity;
import cn.quanonix.fyj.activity.wanba.SearchActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.adapter.FragmentListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Profiles (one's own, another's, editing), follow lists and the block list. */
public class ProfileTest extends UserTestCase {
	@Test
	public void ownProfileShowsHeaderPostsPagedFollowListsAndTakesABackgroundFromTheGallery() throws Exception {
		// Eleven friends, one more than a page, each following me and followed back. me is created
		// last, and the screens act for it.
		List<FyjServer.User> friends = new ArrayList<FyjServer.User>();
		for (int i = 0; i < 11; i++) {
			friends.add(loggedIn("ownerFriend" + i));
		}
		FyjServer.User me = loggedIn("profileOwner");
		for (FyjServer.User friend : friends) {
			friend.follows.add(me.uid);
			me.follows.add(friend.uid);
		}
		me.headpic = FyjServer.BASE + "/upload/head/profileOwner.png";
		// One post through the API, which gives a posts count of 1 and one row in the first tab.
		new ServerApi(host.app()).publishShowPost("" + me.uid, me.token, "1", "owner post", "", "");

		click(meTab(), R.id.top_user_back_layout);
		Activity a = host.run(100);
		assertTrue(a instanceof GeRenZiLiaoActivity);
		runUntil(() -> text(a, R.id.topLayout_leftText).equals("profileOwner"));
		// The three counters are joined into one string: 1 post, 11 following, 11 fans.
		assertEquals("发布1关注11粉丝11", text(a, R.id.btn_sends) + text(a, R.id.btn_ation) + text(a, R.id.btn_fans));
		ViewPager tabs = (ViewPager) a.findViewById(R.id.person_center_pager);
		runUntil(() -> rows(tabs, 0) == 1);
		// Position 0 is the list's header, so the post is row 1; its text view is a group whose
		// first child holds the text.
		View post = row(list(tabs, 0), 1).findViewById(R.id.userpost_listview_tieba_neirong_text);
		assertEquals("owner post", ((TextView) ((ViewGroup) post).getChildAt(0)).getText().toString());
		// following and fans: ten a page, the eleventh comes with the pull at the end of the list
		click(a, R.id.btn_2);
		runUntil(() -> rows(tabs, 1) == 10);
		pullUp(list(tabs, 1));
		runUntil(() -> rows(tabs, 1) == 11);
		click(a, R.id.btn_3);
		runUntil(() -> rows(tabs, 2) == 10);
		pullUp(list(tabs, 2));
		runUntil(() -> rows(tabs, 2) == 11);
		// ownerFriend10, added last, is the eleventh fan and so sits at position 11, after the
		// header.
		assertEquals("ownerFriend10", text(row(list(tabs, 2), 11), R.id.fans_nickname));

		// the header page offers the gallery; the picture comes back cropped and is uploaded
		((ViewPager) a.findViewById(R.id.geren_ziliao_viewpager)).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.guide_main_albumsBtn).performClick();
		// The gallery pick is answered with a 40-pixel JPEG. The app then asks for a crop, with
		// its output URI in EXTRA_OUTPUT.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(host.app().getFilesDir(), "background.jpg"), 40))));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		// The crop output is written as a 50-pixel picture before the crop result, with null data,
		// comes back, so the app must read the file itself.
		File cropped = picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 50);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
		runUntil(() -> me.backpic.length() > 0);
		// The uploaded bytes equal the cropped file, not the 40-pixel original.
		assertArrayEquals(Files.readAllBytes(cropped.toPath()), FyjServer.files.get(me.backpic.substring(FyjServer.BASE.length())));
		runUntil(() -> "上传成功".equals(lastToast()));
		ImageView background = (ImageView) a.findViewById(R.id.viewpager_back_image);
		// Width 50 shows that the background displays the cropped picture, not the gallery's
		// 40-pixel one.
		runUntil(() -> width(background) == 50);

		// the avatar opens full-screen
		a.findViewById(R.id.circleImageView1).performClick();
		Activity full = host.run(100);
		assertTrue(full instanceof PictureDisplayActivity);
		// The full-screen view receives the avatar URL set on the server earlier.
		assertEquals(me.headpic, full.getIntent().getStringExtra("headurl"));
	}

	@Test
	public void anotherProfileFollowsMessagesOnlyMutualFriendsBlocksReportsAndGoesBackToTheMainFrame() {
		FyjServer.User other = loggedIn("visited");
		FyjServer.User me = loggedIn("visitor");
		Activity frame = meTab();
		// The visited user's uid is passed as a string extra.
		Activity a = host.open(TaRenZiLiaoActivity.class, new Intent().putExtra("ouid", "" + other.uid));
		runUntil(() -> text(a, R.id.topLayout_leftText).equals("visited"));

		click(a, R.id.guanzhu_layout);
		runUntil(() -> me.follows.contains(other.uid));
		// Following also earns experience, announced by a toast, and raises the visited user's
		// fans count to 1.
		runUntil(() -> "您增加了2经验！".equals(lastToast()));
		runUntil(() -> text(a, R.id.btn_fans).equals("粉丝1"));
		click(a, R.id.send_message_layout);
		// Only one side follows, so messaging is refused and the profile stays on top.
		assertEquals("互相关注才能发消息！", lastToast());
		assertEquals(a, host.run(100));
		click(a, R.id.guanzhu_layout);
		runUntil(() -> !me.follows.contains(other.uid));
		runUntil(() -> text(a, R.id.btn_fans).equals("粉丝0"));
		// The visited user now follows back on the server, so the next follow makes the two
		// mutual.
		other.follows.add(me.uid);
		click(a, R.id.guanzhu_layout);
		runUntil(() -> me.follows.contains(other.uid));
		// the profile reloads after the follow: the fans count and the friendship come back
		runUntil(() -> text(a, R.id.btn_fans).equals("粉丝1"));
		click(a, R.id.send_message_layout);
		Activity chat = host.run(100);
		assertTrue(chat instanceof ChatActivity);
		// The chat opens with the visited user's chat account and nickname.
		assertEquals(other.chatuser, chat.getIntent().getStringExtra("userId"));
		assertEquals("visited", chat.getIntent().getStringExtra("nickname"));
		chat.finish();

		// popupItem returns the block item's text from before the click, so this checks the
		// wording for a not-yet-blocked user and then blocks.
		assertEquals("屏蔽此人", popupItem(a, R.id.pingbi_layout));
		runUntil(() -> me.blocks.contains(other.uid));
		assertEquals("屏蔽成功!", lastToast());
		// menuText reopens the menu to read the changed wording, then dismisses it.
		runUntil(() -> menuText(a).equals("取消屏蔽"));
		popupItem(a, R.id.pingbi_layout);
		runUntil(() -> !me.blocks.contains(other.uid));
		// Unblocking sets result code 99 for the screen that started the profile; the block list
		// test passes this result back.
		assertEquals(99, shadowOf(a).getResultCode());

		int reports = FyjServer.reports.size();
		popupItem(a, R.id.jubao_layout);
		runUntil(() -> FyjServer.reports.size() == reports + 1);
		// A report is recorded as user:<visited uid> by <visitor uid>.
		assertEquals("user:" + other.uid + " by " + me.uid, FyjServer.reports.get(reports));
		runUntil(() -> "举报成功!".equals(lastToast()));

		popupItem(a, R.id.home_layout);
		assertTrue(a.isFinishing());
		// The home item finishes only the profile; the main frame under it stays.
		assertFalse(frame.isFinishing());
	}

	@Test
	public void editedProfileIsSavedSexChangesOnceAndTheProfileScreensFollow() throws Exception {
		FyjServer.User me = loggedIn("editor");
		Activity frame = meTab();
		click(frame, R.id.top_user_back_layout);
		Activity profile = host.run(100);
		runUntil(() -> text(profile, R.id.topLayout_leftText).equals("editor"));

		click(frame, R.id.gerenxinxi_text);
		Activity edit = host.run(100);
		assertTrue(edit instanceof BianJiGeRenZiLiaoActivity);
		((EditText) edit.findViewById(R.id.nickEdit)).setText("newname");
		// Clicking the sex image changes the sex, which is saved as 2.
		click(edit, R.id.sexImage);
		click(edit, R.id.birthdayBtn);
		// Wheel indexes count from the first entry at 0: year 95 gives 1995, month 2 gives 03 and
		// day 6 gives 07, as the next assertion checks.
		Dialog picker = ShadowDialog.getLatestDialog();
		((AbstractWheel) picker.findViewById(R.id.year)).setCurrentItem(95);
		((AbstractWheel) picker.findViewById(R.id.month)).setCurrentItem(2);
		((AbstractWheel) picker.findViewById(R.id.day)).setCurrentItem(6);
		picker.findViewById(R.id.ok).performClick();
		assertEquals("1995-03-07", text(edit, R.id.birthdayBtn));
		click(edit, R.id.areaBtn);
		// Country index 3 and city index 2 pick the area that the assertion below expects.
		picker = ShadowDialog.getLatestDialog();
		((AbstractWheel) picker.findViewById(R.id.country)).setCurrentItem(3);
		((AbstractWheel) picker.findViewById(R.id.city)).setCurrentItem(2);
		picker.findViewById(R.id.ok).performClick();
		assertEquals("浙江-温州", text(edit, R.id.areaBtn));
		((EditText) edit.findViewById(R.id.idEdit)).setText("my signature");
		click(edit, R.id.title_right_text);
		runUntil(edit::isFinishing);
		assertEquals("修改成功", lastToast());
		// All five fields are read back from the server's user object.
		assertEquals("newname 2 1995-03-07 浙江-温州 my signature", me.nickname + " " + me.sex + " " + me.birthday + " " + me.city + " " + me.signature);
		// the open profile follows through the broadcast
		assertEquals("newname", text(profile, R.id.topLayout_leftText));
		// The profile shows only the part of the area after the dash.
		assertEquals("温州", text(profile, R.id.dizhi_text));
		assertEquals("my signature", text(profile, R.id.ziliao_descreption));

		// a second change of sex is refused by the server (code 3); going on saves the rest
		click(frame, R.id.gerenxinxi_text);
		Activity again = host.run(100);
		click(again, R.id.sexImage);
		((EditText) again.findViewById(R.id.idEdit)).setText("another signature");
		click(again, R.id.title_right_text);
		// Waits until the latest dialog is one that has a message view.
		runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("性别只能修改一次，你已经修改过，继续提交其他选项？", ((TextView) refused.findViewById(R.id.message)).getText().toString());
		// button2 goes on: the sex stays 2 while the new signature is saved.
		refused.findViewById(R.id.button2).performClick();
		runUntil(again::isFinishing);
		assertEquals(2, me.sex);
		assertEquals("another signature", me.signature);

		// a new avatar from the gallery: uploaded, then the Me tab reloads and the profile shows it
		click(frame, R.id.gerenxinxi_text);
		Activity avatar = host.run(100);
		click(avatar, R.id.avatarImage);
		ShadowDialog.getLatestDialog().findViewById(R.id.guide_main_albumsBtn).performClick();
		Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
		shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(host.app().getFilesDir(), "avatar.jpg"), 40))));
		Intent crop = shadowOf(avatar).getNextStartedActivityForResult().intent;
		// Here the crop output is read from the "output" extra and written as a 60-pixel picture.
		File cropped = picture(new File(((Uri) crop.getParcelableExtra("output")).getPath()), 60);
		shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, null);
		runUntil(() -> me.headpic.length() > 0);
		assertArrayEquals(Files.readAllBytes(cropped.toPath()), FyjServer.files.get(me.headpic.substring(FyjServer.BASE.length())));
		// The Me tab reloads after the upload and shows the name saved earlier.
		runUntil(() -> text(frame, R.id.nicheng_text).equals("newname"));
		ImageView profileAvatar = (ImageView) profile.findViewById(R.id.circleImageView1);
		// Width 60 shows the cropped avatar reached the profile that was already open.
		runUntil(() -> width(profileAvatar) == 60);
	}

	@Test
	public void followAndUnfollowFromTheFollowingFansSearchAndPostListsUpdateTheCounts() {
		FyjServer.User fan = loggedIn("followFan");
		FyjServer.User star = loggedIn("followStar");
		FyjServer.User poster = loggedIn("followPoster");
		// The poster's post goes to board 3, the board opened later.
		new ServerApi(host.app()).publishShowPost("" + poster.uid, poster.token, "3", "board post", "", "");
		FyjServer.User me = loggedIn("followMe");
		// On the server, fan follows me and me follows star, so each tab starts with one row.
		fan.follows.add(me.uid);
		me.follows.add(star.uid);

		// With no ouid extra, the screen shows one's own profile.
		Activity a = host.open(GeRenZiLiaoActivity.class, new Intent());
		runUntil(() -> text(a, R.id.btn_ation).equals("关注1"));
		ViewPager tabs = (ViewPager) a.findViewById(R.id.person_center_pager);
		click(a, R.id.btn_2);
		runUntil(() -> rows(tabs, 1) == 1);
		View followed = row(list(tabs, 1), 1);
		assertEquals("followStar", text(followed, R.id.fans_nickname));
		// The row's button unfollows star, and the following count drops from 1 to 0.
		followed.findViewById(R.id.fans_item_btnfollow).performClick();
		runUntil(() -> !me.follows.contains(star.uid));
		runUntil(() -> text(a, R.id.btn_ation).equals("关注0"));
		click(a, R.id.btn_3);
		runUntil(() -> rows(tabs, 2) == 1);
		View fanRow = row(list(tabs, 2), 1);
		assertEquals("followFan", text(fanRow, R.id.fans_nickname));
		// Following the fan back raises the following count to 1 again.
		fanRow.findViewById(R.id.fans_item_btnfollow).performClick();
		runUntil(() -> me.follows.contains(fan.uid));
		runUntil(() -> text(a, R.id.btn_ation).equals("关注1"));

		// the users found by a search
		SearchActivity search = host.open(SearchActivity.class, new Intent());
		click(search, R.id.yonghu_btn);
		EditText query = (EditText) search.findViewById(R.id.query);
		query.setText("followStar");
		// Enter on key-up starts the search; the user results appear on the pager's second page.
		query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		View results = ((FragmentListAdapter) ((ViewPager) search.findViewById(R.id.search_viewpager)).getAdapter()).getItem(1).getView();
		ListView found = ((PullToRefreshListView) results.findViewById(R.id.recommend_list_lv)).getRefreshableView();
		// Three entries: the one user found, at position 1, between two extra rows.
		runUntil(() -> found.getAdapter().getCount() == 3);
		assertEquals("followStar", text(row(found, 1), R.id.fans_nickname));
		row(found, 1).findViewById(R.id.fans_item_btnfollow).performClick();
		runUntil(() -> me.follows.contains(star.uid));
		// After the follow, the button's background turns to the unfollow drawable; the next click
		// unfollows.
		runUntil(() -> background(row(found, 1).findViewById(R.id.fans_item_btnfollow)) == R.drawable.quxiaoguanzhu);
		row(found, 1).findViewById(R.id.fans_item_btnfollow).performClick();
		runUntil(() -> !me.follows.contains(star.uid));

		// a board's post list: the author menu of another's post
		Activity board = host.open(MouLeiXuanBaActivity.class, new Intent().putExtra("gameid", 3).putExtra("gamename", "端游专区"));
		ListView posts = ((PullToRefreshListView) board.findViewById(R.id.xuanba_tiezi_listview)).getRefreshableView();
		// More than two entries means at least one post besides the list's two extra rows.
		runUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > 2);
		row(posts, 1).findViewById(R.id.zhankai_layout).performClick();
		TextView follow = (TextView) shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.guanzhu_taren);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		runUntil(() -> me.follows.contains(poster.uid));
		// Running 300 ms lets the follow settle before the menu is built again with the unfollow
		// wording.
		host.run(300);
		row(posts, 1).findViewById(R.id.zhankai_layout).performClick();
		TextView unfollow = (TextView) shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.guanzhu_taren);
		assertEquals("取消关注", unfollow.getText().toString());
		unfollow.performClick();
		runUntil(() -> !me.follows.contains(poster.uid));

		// the author menu of the post's detail
		me.follows.add(poster.uid);
		// The poster's post, found by uid among the server's posts.
		int postid = FyjServer.posts.values().stream().filter(p -> p.uid == poster.uid).findFirst().get().postid;
		Activity detail = host.open(XuanTieXiangQingActivity.class, new Intent().putExtra("postid", postid).putExtra("gameid", 3));
		// The progress view going away marks the detail as loaded.
		runUntil(() -> detail.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
		detail.findViewById(R.id.xuantiexiangqing_listview).findViewById(R.id.zhankai_image_head).performClick();
		TextView detailUnfollow = (TextView) shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.guanzhu_taren);
		assertEquals("取消关注", detailUnfollow.getText().toString());
		detailUnfollow.performClick();
		runUntil(() -> !me.follows.contains(poster.uid));
	}

	@Test
	public void blockListSearchesAndUnblocksFromTheListAndFromAProfile() {
		FyjServer.User first = loggedIn("blockedA");
		FyjServer.User second = loggedIn("blockedB");
		FyjServer.User third = loggedIn("blockBystander");
		FyjServer.User me = loggedIn("blocker");
		// Three blocked users; the third does not contain "blocked" and drops out of the later
		// search.
		me.blocks.add(first.uid);
		me.blocks.add(second.uid);
		me.blocks.add(third.uid);

		click(meTab(), R.id.pingbiyonghu_text);
		Activity blocked = host.run(100);
		assertTrue(blocked instanceof BlackUserActivity);
		ListView list = ((PullToRefreshListView) blocked.findViewById(R.id.black_user_list)).getRefreshableView();
		// names lists the nicknames in order, each followed by a comma.
		runUntil(() -> "blockedA,blockedB,blockBystander,".equals(names(list)));

		EditText query = (EditText) blocked.findViewById(R.id.black_user_query);
		query.setText("blocked");
		// The query field gets focus, and Enter is sent on key-down.
		shadowOf(blocked).setCurrentFocus(query);
		query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// The filter "blocked" keeps only the two names that contain it.
		runUntil(() -> "blockedA,blockedB,".equals(names(list)));

		// the title's right button shows each row's remove button
		click(blocked, R.id.title_right_text);
		View firstRow = row(list, 1);
		// Removing the first row unblocks that user on the server and leaves one row.
		firstRow.findViewById(R.id.fans_item_btnfollow).performClick();
		runUntil(() -> "blockedB,".equals(names(list)));
		assertFalse(me.blocks.contains(first.uid));
		assertEquals("已删除", lastToast());

		// unblocked from the profile opened from the list: the row goes when the profile answers
		row(list, 1).findViewById(R.id.fans_avatar).performClick();
		Activity profile = host.run(100);
		assertEquals("" + second.uid, profile.getIntent().getStringExtra("ouid"));
		runUntil(() -> text(profile, R.id.topLayout_leftText).equals("blockedB"));
		assertEquals("取消屏蔽", popupItem(profile, R.id.pingbi_layout));
		runUntil(() -> !me.blocks.contains(second.uid));
		profile.finish();
		// The block list started the profile for a result, so the profile's result code and intent
		// are passed back as if it had returned.
		shadowOf(blocked).receiveResult(shadowOf(blocked).getNextStartedActivityForResult().intent,
				shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
		// The row goes once that result arrives. The list is empty because the user still blocked
		// does not match the filter.
		runUntil(() -> "".equals(names(list)));
		assertTrue(me.blocks.contains(third.uid));
	}

	/** Opens the profile's top-right menu, clicks the item and gives the text it showed. */
	private String popupItem(Activity profile, int item) {
		// The menu is the app's latest popup window.
		click(profile, R.id.topLayout_right);
		PopupWindow menu = shadowOf(host.app()).getLatestPopupWindow();
		// The block item's text is read before the click, whichever item is clicked.
		String blockText = ((TextView) menu.getContentView().findViewById(R.id.person_pop_favo)).getText().toString();
		menu.getContentView().findViewById(item).performClick();
		return blockText;
	}

	/** The block item's text in the profile's top-right menu, opened and closed again. */
	private String menuText(Activity profile) {
		click(profile, R.id.topLayout_right);
		PopupWindow menu = shadowOf(host.app()).getLatestPopupWindow();
		String text = ((TextView) menu.getContentView().findViewById(R.id.person_pop_favo)).getText().toString();
		// Dismissed, so the next popupItem or menuText call opens a fresh menu.
		menu.dismiss();
		return text;
	}

	private static ListView list(ViewPager tabs, int page) {
		// Each tab is a fragment whose view holds a pull-to-refresh list; the inner ListView is
		// returned.
		View tab = ((FragmentListAdapter) tabs.getAdapter()).getItem(page).getView();
		return ((PullToRefreshListView) tab.findViewById(R.id.listview)).getRefreshableView();
	}

	/** The rows of a profile tab, without the list's loading rows. */
	private static int rows(ViewPager tabs, int page) {
		ListView list = list(tabs, page);
		// The adapter count includes header and footer views; e.g. 12 entries with one header and
		// one footer give 10 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		// Reads positions 1 to count-2, skipping the first and last entries; an adapter of two
		// entries gives the empty string.
		for (int i = 0; i < list.getAdapter().getCount() - 2; i++) {
			names.append(text(list.getAdapter().getView(i + 1, null, list), R.id.fans_nickname)).append(',');
		}
		return names.toString();
	}

	/** The finger drag upwards at the end of a list that loads its next page. */
	private static void pullUp(ListView list) {
		row(list, list.getCount() - 2);
		// The drag is sent to the list's parent view.
		View view = (View) list.getParent();
		long t = SystemClock.uptimeMillis();
		// Down at y 400, then ten moves of 40 pixels up, 10 ms apart, reaching y 0, then the
		// release at 200 ms.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 400 - i * 40, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 0, 0));
	}

	private static int width(ImageView image) {
		// Returns 0 until a bitmap drawable is set, so waits on a width keep polling.
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
	}

	/** A square JPEG of the given size, as the gallery or the crop screen writes it. */
	static File picture(File file, int size) throws IOException {
		// Creates parent folders first so the stream can open the file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank square bitmap saved as a JPEG at quality 90; the tests tell the pictures
			// apart by width and by the file's bytes.
			Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}
}
