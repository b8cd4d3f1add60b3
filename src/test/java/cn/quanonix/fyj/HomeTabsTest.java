/*
 * Exercises the main frame's tabs, a game board's post list and the review screen against the fake
 * FyjServer. The tests seed its static collections through ServerApi, then read those collections
 * back to see what the app sent. Each test logs users in, builds its data, opens a screen through
 * host, and advances the looper with host.run or runUntil. The helpers drive the UI: tab waits out
 * the frame's guard on tab clicks, drag feeds a pull-to-refresh gesture, open clicks a row found
 * by its text, popup returns the latest popup, and failing makes a server path answer 500. A path
 * switched to failing lives on the shared servers, so each test switches it back itself.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.activity.init.BannerWebActivity;
import cn.quanonix.fyj.activity.shop.ShopHomeActivity;
import cn.quanonix.fyj.activity.user.BianJiGeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.BlackUserActivity;
import cn.quanonix.fyj.activity.user.CaifuActivity;
import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.SheZhiActivity;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.YaoQingHaoYouActivity;
import cn.quanonix.fyj.activity.user.YongHuXiaoXiXiangQingActivity;
import cn.quanonix.fyj.activity.wanba.FaTieActivity;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.activity.wanba.MouLeiXuanBaActivity;
import cn.quanonix.fyj.activity.wanba.PaiHangBangActivity;
import cn.quanonix.fyj.activity.wanba.SearchActivity;
import cn.quanonix.fyj.activity.wanba.ShouCangXuanTieActivity;
import cn.quanonix.fyj.activity.wanba.ShenXuanTieActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.activity.wanba.YuLanXiangQingTupianActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowView;

/** The main frame's tabs, a game board's post list and the review of pending posts. */
public class HomeTabsTest extends AppTestCase {
	/**
	 * Logs a new user in, so that the frame opens as that user.
	 */
	private Activity frame(String nickname) {
		loggedIn(nickname);
		return frame();
	}

	/** The main frame of the user logged in last. */
	private Activity frame() {
		Activity frame = host.open(FyjMainFrameActivity.class, new Intent());
		// Half a second lets the frame's first loads start before the test inspects it.
		host.run(500);
		return frame;
	}

	@After
	public void animateAsRobolectricDoes() {
		// Undoes the switch turned on in the notifications test, so later tests get Robolectric's
		// default animation stepping back.
		ShadowView.setUseRealViewAnimations(false);
	}

	@Test
	public void channelsShowScrollingBannersAndTheGameGridOpensABoard() {
		Activity frame = frame("channels");
		ViewPager banners = (ViewPager) frame.findViewById(R.id.a_hot_fragment_header_banner);
		GridView grid = (GridView) frame.findViewById(R.id.other_xuanba_list);
		// Waits for both loads to finish: the banner adapter, and one grid cell for each server
		// game.
		runUntil(() -> banners.getAdapter() != null && grid.getChildCount() == FyjServer.games.size());
		assertEquals(FyjServer.banners.size(), banners.getAdapter().getCount());
		assertEquals(FyjServer.banners.get(0).get("title"), text(frame, R.id.a_hot_fragment_header_banner_title));
		// 3.2 s of looper time lets the banner advance by itself; the assert expects exactly one
		// step, from page 0 to page 1.
		host.run(3200);
		assertEquals(1, banners.getCurrentItem());
		// Each page is tagged with its position, so tag 1 finds the page now showing.
		banners.findViewWithTag(1).performClick();
		Activity web = host.run(100);
		assertTrue(web instanceof BannerWebActivity);
		assertEquals(FyjServer.banners.get(1).get("url"), web.getIntent().getStringExtra("url"));

		grid.getChildAt(1).performClick();
		Activity board = host.run(500);
		assertTrue(board instanceof MouLeiXuanBaActivity);
		// Cell 1 is the second game, whose id is 2 in the server's game list.
		assertEquals(2, board.getIntent().getIntExtra("gameid", 0));
		assertEquals(FyjServer.games.get(1).get("gamename"), text(board, R.id.title_left_text));
	}

	@Test
	public void friendsActivityPagesAndOpensThePostOrTheUserByType() {
		FyjServer.User friend = loggedIn("feedfriend");
		FyjServer.User third = loggedIn("feedthird");
		ServerApi api = new ServerApi(host.app());
		for (int i = 1; i <= 15; i++) {
			api.publishShowPost("" + friend.uid, friend.token, "1", "feed " + i, "", "");
		}
		// Posts are numbered from 1 in publish order, so the size is the id of the newest post,
		// "feed 15", which is deleted next.
		int last = FyjServer.posts.size();
		api.deleteShowPost("" + friend.uid, friend.token, "" + last);
		// The friend's follow of third becomes a feed entry that opens third's profile.
		api.followUser(true, "" + friend.uid, friend.token, "" + third.uid);
		FyjServer.User me = loggedIn("feedme");
		api.followUser(true, "" + me.uid, me.token, "" + friend.uid);
		Activity frame = frame();
		// a first load that fails shows the list, so that it can be pulled again
		failing("/app/getUserDynamic", true);
		click(frame, R.id.dongtai_btn);
		host.run(100);
		PullToRefreshListView pull = (PullToRefreshListView) frame.findViewById(R.id.zhuye_dongtai_listview);
		ListView list = pull.getRefreshableView();
		// The failed first load ends in the network-error toast; after that the path is restored
		// so that the pull below succeeds.
		toast("网络异常，请检查网络！");
		failing("/app/getUserDynamic", false);
		assertEquals(View.VISIBLE, pull.getVisibility());
		// A downward drag pulls to refresh and loads the first page. Its 15 rows leave one more
		// entry for the next page: the feed's 16 entries are the 15 posts, the deleted one
		// included, plus the follow.
		drag(pull, 400);
		runUntil(() -> rows(list) == 15);
		// Scrolling near the end lets the upward drag reach the footer and load the next page.
		list.setSelection(list.getCount() - 2);
		host.run(100);
		drag(pull, -400);
		runUntil(() -> rows(list) == 16);
		list.setSelection(list.getCount() - 2);
		host.run(100);
		drag(pull, -400);
		// A third page finds nothing, and the list reports it with a toast.
		toast("没有更多数据了");

		open(list, "feedthird");
		Activity user = host.run(100);
		assertTrue(user instanceof TaRenZiLiaoActivity);
		assertEquals("" + third.uid, user.getIntent().getStringExtra("ouid"));
		open(list, "feed 14");
		Activity post = host.run(100);
		assertTrue(post instanceof XuanTieXiangQingActivity);
		// "feed 14" was published just before the deleted post, so its id is last - 1.
		assertEquals(last - 1, post.getIntent().getIntExtra("postid", 0));
		open(list, "feed 15");
		assertEquals("该贴已经被删除了！", lastToast());
		// A deleted post opens nothing, and the post screen stays on top.
		assertEquals(post, host.run(100));
	}

	@Test
	public void notificationsShowOthersActionsOpenByTypeAndLongPressDeletes() {
		FyjServer.User other = loggedIn("noteother");
		FyjServer.User me = loggedIn("noteme");
		ServerApi api = new ServerApi(host.app());
		api.publishShowPost("" + other.uid, other.token, "1", "theirs", "", "");
		int theirs = FyjServer.posts.size();
		api.commentShowPost("" + me.uid, me.token, theirs, "my comment", "", "", "");
		// The other user deletes my comment on their post, which gives me the comment-deleted
		// notification.
		api.deleteComment(other.token, "" + other.uid, FyjServer.comments.size());
		api.publishShowPost("" + me.uid, me.token, "1", "mine", "", "");
		int mine = FyjServer.posts.size();
		api.commentShowPost("" + other.uid, other.token, mine, "their comment", "", "", "");
		api.collectPost("" + other.uid, other.token, 1, 1, mine);
		api.followUser(true, "" + other.uid, other.token, "" + me.uid);
		// No API call makes this type-2 message, so it goes straight into the server's list; its
		// row shows the text that was sent.
		FyjServer.Message note = new FyjServer.Message();
		note.msgid = 10000;
		note.uid = me.uid;
		note.type = 2;
		note.senduid = other.uid;
		note.tiptext = "发来了消息";
		note.text = "hello";
		FyjServer.messages.add(note);
		Activity frame = frame();
		// Robolectric steps the home channels' exit animation although its container left the window,
		// and the support library's end of it waits for a draw that never comes: animate as a device
		// does, when drawn
		ShadowView.setUseRealViewAnimations(true);
		// a first load that fails shows the list, so that it can be pulled again
		failing("/app/getUserMessage", true);
		tab(frame, R.id.frame_msg_tab);
		click(frame, R.id.tongzhi_btn);
		host.run(100);
		PullToRefreshListView pull = (PullToRefreshListView) frame.findViewById(R.id.yonghu_xiaoxi_listview);
		ListView list = pull.getRefreshableView();
		toast("网络异常，请检查网络！");
		failing("/app/getUserMessage", false);
		assertEquals(View.VISIBLE, pull.getVisibility());
		drag(pull, 400);
		// The setup above yields five notifications for me.
		runUntil(() -> rows(list) == 5);
		assertEquals("hello", text(row(list, "发来了消息"), R.id.tieba_neirong_text));

		open(list, "关注了你");
		Activity user = host.run(100);
		assertTrue(user instanceof TaRenZiLiaoActivity);
		assertEquals("" + other.uid, user.getIntent().getStringExtra("ouid"));
		open(list, "你的帖子被评论了。");
		Activity post = host.run(100);
		assertTrue(post instanceof XuanTieXiangQingActivity);
		assertEquals(mine, post.getIntent().getIntExtra("postid", 0));
		open(list, "你的评论被删除了。");
		Activity detail = host.run(100);
		assertTrue(detail instanceof YongHuXiaoXiXiangQingActivity);
		runUntil(() -> "my comment".equals(text(detail, R.id.xiaoxi_neirong_text)));
		assertEquals("noteother", text(detail, R.id.title_left_text));
		// Opening the detail marks that type-4 message as read on the server.
		assertTrue(FyjServer.messages.stream().anyMatch(m -> m.uid == me.uid && m.type == 4 && m.readflag == 1));

		int before = FyjServer.messages.size();
		View liked = row(list, "赞了帖子");
		// The long press goes straight to the listener, with the row's real list position.
		list.getOnItemLongClickListener().onItemLongClick(list, liked, list.getPositionForView(liked), 0);
		popup().findViewById(R.id.xiaoxi_yemian_shanchu).performClick();
		toast("删除成功");
		assertEquals(before - 1, FyjServer.messages.size());
		// The deleted row was this user's only type-6 message.
		assertTrue(FyjServer.messages.stream().noneMatch(m -> m.uid == me.uid && m.type == 6));
		assertEquals(4, rows(list));
		assertEquals(null, row(list, "赞了帖子"));
	}

	@Test
	public void findShowsRecommendedUsersRefreshesSlowlyAndOpensItsScreens() {
		FyjServer.User[] top = {loggedIn("findtop1"), loggedIn("findtop2"), loggedIn("findtop3"), loggedIn("findtop4")};
		for (int i = 0; i < 3; i++) {
			// The first three users get experience 900000, 899999 and 899998, so the four-row
			// recommendation list is expected to show them.
			top[i].exp = 900000 - i;
		}
		FyjServer.User me = loggedIn("findme");
		Activity frame = frame();
		tab(frame, R.id.frame_find_tab);
		ListView list = (ListView) frame.findViewById(R.id.tuijian_yonghu_list);
		runUntil(() -> list.getAdapter().getCount() == 4 && row(list, "findtop1") != null);
		assertNotNull(row(list, "findtop3"));
		row(list, "findtop1").findViewById(R.id.fans_avatar).performClick();
		Activity user = host.run(100);
		assertTrue(user instanceof TaRenZiLiaoActivity);
		assertEquals("" + top[0].uid, user.getIntent().getStringExtra("ouid"));

		// Raising findtop4 above the rest makes the refresh swap it in and push findtop3 out.
		top[3].exp = 1000000;
		click(frame, R.id.shuaxin_layout);
		runUntil(() -> row(list, "findtop4") != null);
		assertEquals(null, row(list, "findtop3"));
		click(frame, R.id.shuaxin_layout);
		// A second refresh straight after the first is refused with a toast.
		assertEquals("你刷太快了", lastToast());

		click(frame, R.id.query);
		assertTrue(host.run(100) instanceof SearchActivity);
		click(frame, R.id.paihangbang_layout);
		assertTrue(host.run(100) instanceof PaiHangBangActivity);
		click(frame, R.id.shangcheng_layout);
		Activity shop = host.run(100);
		assertTrue(shop instanceof ShopHomeActivity);
		// The shop URL carries the user's uid and token as query parameters.
		assertEquals("https://shop.example/shop?uid=" + me.uid + "&token=" + me.token, shop.getIntent().getStringExtra("url"));
	}

	@Test
	public void meShowsTheProfileAndTasksClaimsRewardsRefreshesForWealthAndOpensItsMenu() {
		FyjServer.User other = loggedIn("tasksother");
		ServerApi api = new ServerApi(host.app());
		api.publishShowPost("" + other.uid, other.token, "1", "theirs", "", "");
		int theirs = FyjServer.posts.size();
		FyjServer.User me = loggedIn("tasksme");
		me.coin = 15; // the wealth this user has saved up
		Activity frame = frame();
		tab(frame, R.id.frame_user_tab);
		// The task header, showing 0 of 5 done, and the profile name load separately, so the test
		// waits for both.
		runUntil(() -> "今日任务(0/5)".equals(text(frame, R.id.jinri_renwu_text)) && "tasksme".equals(text(frame, R.id.nicheng_text)));
		assertEquals("15", text(frame, R.id.caifu_idtext));
		assertTrue(text(frame, R.id.fengyou_idtext).endsWith(me.nameid));
		// three free refreshes, one for 10 wealth, then too little wealth
		for (int free = 2; free >= 0; free--) {
			String task = text(frame, R.id.renwu_neirong_text);
			click(frame, R.id.shuaxin_renwu_image);
			// The lambda needs an effectively final copy of the loop variable.
			int left = free;
			runUntil(() -> me.freeFlush == left && !task.equals(text(frame, R.id.renwu_neirong_text)));
		}
		click(frame, R.id.shuaxin_renwu_image);
		// The fourth refresh is paid: 15 - 10 leaves 5 wealth.
		runUntil(() -> "5".equals(text(frame, R.id.caifu_idtext)));
		assertEquals(5, me.coin);
		click(frame, R.id.shuaxin_renwu_image);
		// With only 5 wealth left, a paid refresh is refused, and the coin count below stays the
		// same.
		assertEquals("你的财富不足，不能刷新任务！", lastToast());
		host.run(300);
		assertEquals(5, me.coin);

		// whatever today's task is, it is done now; the tab shown again offers its reward
		api.collectPost("" + me.uid, me.token, 1, 1, theirs);
		api.commentShowPost("" + me.uid, me.token, theirs, "one", "", "", "");
		api.commentShowPost("" + me.uid, me.token, theirs, "two", "", "", "");
		api.publishShowPost("" + me.uid, me.token, "1", "task", "", "");
		api.followUser(true, "" + me.uid, me.token, "" + other.uid);
		api.updateShareExp("" + me.uid, me.token, "" + theirs);
		api.worshipUser(false, "" + me.uid, me.token, "" + other.uid);
		// Switching away and back makes the me tab reload its progress.
		tab(frame, R.id.frame_find_tab);
		tab(frame, R.id.frame_user_tab);
		// The back-reference \1 matches only when done equals the target, as in (3/3).
		runUntil(() -> text(frame, R.id.renwu_jindu_text).matches("进度：\\((\\d)/\\1\\)"));
		// Once the task is complete, the refresh button claims the reward instead of drawing a new
		// task.
		click(frame, R.id.shuaxin_renwu_image);
		runUntil(() -> "今日任务(1/5)".equals(text(frame, R.id.jinri_renwu_text)));
		assertEquals(1, me.taskDone);
		assertTrue(me.coin > 5);
		assertEquals("" + me.coin, text(frame, R.id.caifu_idtext));

		Object[][] menu = {{R.id.top_user_back_layout, GeRenZiLiaoActivity.class}, {R.id.me_fragment_setting, SheZhiActivity.class},
				{R.id.wode_caifu, CaifuActivity.class}, {R.id.wode_shangpin, ShopHomeActivity.class},
				{R.id.wodeshoucang_text, ShouCangXuanTieActivity.class}, {R.id.yaoqinghaoyou_text, YaoQingHaoYouActivity.class},
				{R.id.pingbiyonghu_text, BlackUserActivity.class}, {R.id.gerenxinxi_text, BianJiGeRenZiLiaoActivity.class}};
		// Each menu entry must open its own screen; host.run returns the screen it opened.
		for (Object[] entry : menu) {
			click(frame, (Integer) entry[0]);
			assertEquals(entry[1], host.run(100).getClass());
		}
		// host.opened keeps screens in opening order. Five from the end is the fourth of the eight
		// entries, the ShopHomeActivity from wode_shangpin, and its URL asks for the orders page.
		assertEquals("https://mall.example/store/shop?uid=" + me.uid + "&token=" + me.token + "&action=myorder",
				host.opened.get(host.opened.size() - 5).getIntent().getStringExtra("url"));
	}

	@Test
	public void boardListPagesAndItsRowActionsReachTheServer() {
		FyjServer.User other = loggedIn("boardother");
		FyjServer.User me = loggedIn("boardme");
		// The game id is unique for each run, so the board lists only the posts made here.
		int gameid = 1000 + FyjServer.posts.size();
		ServerApi api = new ServerApi(host.app());
		String pic = FyjServer.BASE + "/upload/show/p.png";
		for (int i = 1; i <= 20; i++) {
			// Post 20 carries two picture URLs joined by "_", which the row shows as separate
			// small images.
			api.publishShowPost("" + other.uid, other.token, "" + gameid, "post " + i, i == 20 ? pic + "_" + pic : "", "");
		}
		int otherPost = FyjServer.posts.size();
		api.publishShowPost("" + me.uid, me.token, "" + gameid, "mine", "", "");
		int myPost = FyjServer.posts.size();
		Activity board = host.open(MouLeiXuanBaActivity.class, new Intent().putExtra("gameid", gameid));
		PullToRefreshListView pull = (PullToRefreshListView) board.findViewById(R.id.xuanba_tiezi_listview);
		ListView list = pull.getRefreshableView();
		// The first page shows 20 of the 21 posts.
		runUntil(() -> rows(list) == 20);

		// pull up: the last post, then "no more data"; pull down after another post: from the newest again
		list.setSelection(list.getCount() - 2);
		host.run(100);
		drag(pull, -400);
		runUntil(() -> rows(list) == 21);
		list.setSelection(list.getCount() - 2);
		host.run(100);
		drag(pull, -400);
		toast("没有更多数据了");
		// The empty page adds nothing.
		assertEquals(21, rows(list));
		api.publishShowPost("" + other.uid, other.token, "" + gameid, "newest", "", "");
		list.setSelection(1);
		host.run(100);
		// Scrolling to the very top makes the downward drag refresh instead of scroll.
		list.scrollListBy(-100);
		drag(pull, 400);
		// Refreshing reloads from the newest post, so the page of 20 now holds "newest".
		runUntil(() -> rows(list) == 20 && row(list, "newest") != null);

		// vote, share to QQ zone, reply, the author, the pictures
		View row = row(list, "post 20");
		row.findViewById(R.id.zan_layout).performClick();
		toast("您增加了2经验！");
		assertTrue(FyjServer.posts.get(otherPost).agree.contains(me.uid));
		assertEquals("1", ((TextView) row.findViewById(R.id.dianzanshu_text)).getText().toString());
		// the liked post in a row the list reuses from a post not yet liked: its praise does nothing
		int at = list.getPositionForView(row);
		// Rebinding a view that showed the next row to the liked post reuses it; its praise click
		// must vote neither again nor for the other post, which the loop checks over every post.
		list.getAdapter().getView(at, list.getAdapter().getView(at + 1, null, list), list).findViewById(R.id.zan_layout).performClick();
		host.run(300);
		for (int id : FyjServer.posts.keySet())
			assertEquals(id == otherPost, FyjServer.posts.get(id).agree.contains(me.uid));
		row.findViewById(R.id.fenxiang_layout).performClick();
		popup().findViewById(R.id.kongjian_image).performClick();
		toast("分享成功");
		runUntil(() -> FyjServer.posts.get(otherPost).sharenum == 1);
		row.findViewById(R.id.huifu_image).performClick();
		Activity detail = host.run(100);
		assertTrue(detail instanceof XuanTieXiangQingActivity);
		assertEquals(otherPost, detail.getIntent().getIntExtra("postid", 0));
		assertTrue(detail.getIntent().getBooleanExtra("isHuiFuClick", false));
		row.findViewById(R.id.touxiang_image).performClick();
		Activity author = host.run(100);
		assertTrue(author instanceof TaRenZiLiaoActivity);
		assertEquals("" + other.uid, author.getIntent().getStringExtra("ouid"));
		row.findViewById(R.id.small_image_2).performClick();
		Activity pictures = host.run(100);
		assertTrue(pictures instanceof YuLanXiangQingTupianActivity);
		// Tapping the second small image opens the viewer at index 1 with both URLs.
		assertEquals(1, pictures.getIntent().getIntExtra("position", 0));
		assertEquals(2, pictures.getIntent().getStringArrayListExtra("imageUrls").size());

		// the menu of another's post: follow, unfollow, favourite, unfavourite, report
		String[][] steps = {{"guanzhu_taren", "关注", "您增加了2经验！"}, {"guanzhu_taren", "取消关注", "取消关注成功!"},
				{"shoucang_taren", "收藏", "收藏成功!"}, {"shoucang_taren", "取消收藏", "取消收藏成功!"}, {"jubao_taren", "举报", "举报成功!"}};
		// Holds the server state after each step, compared in the end with follow, unfollow,
		// favourite, unfavourite and report.
		boolean[] states = new boolean[5];
		for (int i = 0; i < steps.length; i++) {
			row(list, "post 20").findViewById(R.id.zhankai_layout).performClick();
			// The item's view id is looked up by the name in the steps table.
			TextView item = (TextView) popup().findViewById(board.getResources().getIdentifier(steps[i][0], "id", board.getPackageName()));
			assertEquals(steps[i][1], item.getText().toString());
			item.performClick();
			toast(steps[i][2]);
			// The first two steps read follows, the next two read favorites, and the last reads
			// the reports log.
			states[i] = i < 2 ? me.follows.contains(other.uid) : i < 4 ? me.favorites.contains(otherPost)
					: FyjServer.reports.contains("post:" + otherPost + " by " + me.uid);
		}
		assertTrue(java.util.Arrays.equals(new boolean[] {true, false, true, false, true}, states));

		// the menu of one's own post: favourite, delete
		row(list, "mine").findViewById(R.id.zhankai_layout).performClick();
		popup().findViewById(R.id.shoucang_geren).performClick();
		toast("收藏成功!");
		assertTrue(me.favorites.contains(myPost));
		row(list, "mine").findViewById(R.id.zhankai_layout).performClick();
		popup().findViewById(R.id.shanchu_geren).performClick();
		toast("删除成功!");
		// Deleting only flags the post on the server; it stays in posts.
		assertTrue(FyjServer.posts.get(myPost).deleted);
		runUntil(() -> row(list, "mine") == null);

		// refresh and publish buttons
		api.publishShowPost("" + other.uid, other.token, "" + gameid, "after refresh", "", "");
		click(board, R.id.shuaxin_linearlayout);
		runUntil(() -> row(list, "after refresh") != null);
		click(board, R.id.fatie_linearlayout);
		Activity publish = host.run(100);
		assertTrue(publish instanceof FaTieActivity);
		((EditText) publish.findViewById(R.id.relese_dynamic_et_content)).setText("published here");
		click(publish, R.id.toplayout_right);
		// The newest post's id equals posts.size().
		runUntil(() -> "published here".equals(FyjServer.posts.get(FyjServer.posts.size()).content));
		runUntil(() -> shadowOf(publish).getResultCode() == Activity.RESULT_OK);
		// The test itself hands the publisher's result to the board, which then reloads.
		shadowOf(board).receiveResult(shadowOf(board).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		runUntil(() -> row(list, "published here") != null);
	}

	@Test
	public void reviewShowsTheRulesThenJudgesPostsOneByOne() {
		FyjServer.User other = loggedIn("reviewother");
		FyjServer.User me = loggedIn("reviewme");
		int gameid = 2000 + FyjServer.posts.size();
		ServerApi api = new ServerApi(host.app());
		for (int i = 1; i <= 3; i++) {
			api.publishShowPost("" + other.uid, other.token, "" + gameid, "review " + i, "", "");
		}
		// The id of "review 1"; the other two posts follow it.
		int first = FyjServer.posts.size() - 2;
		Activity review = host.open(ShenXuanTieActivity.class, new Intent().putExtra("gameid", gameid));
		runUntil(() -> "review 1".equals(text(review, R.id.shentie_content_item_tv)));
		assertEquals(View.VISIBLE, review.findViewById(R.id.shentie_start_layout).getVisibility());
		click(review, R.id.check_rule_layout_btn_start);
		// The rules panel hides once the start button is clicked.
		assertEquals(View.GONE, review.findViewById(R.id.shentie_start_layout).getVisibility());

		click(review, R.id.shentie_bottom_gouxuan);
		runUntil(() -> "review 2".equals(text(review, R.id.shentie_content_item_tv)));
		click(review, R.id.toplayout_right);
		popup().findViewById(R.id.jubao).performClick();
		toast("举报");
		assertTrue(FyjServer.reports.contains("post:" + (first + 1) + " by " + me.uid));
		host.run(1000);
		click(review, R.id.shentie_bottom_next);
		runUntil(() -> "review 3".equals(text(review, R.id.shentie_content_item_tv)));
		host.run(1000);
		click(review, R.id.shentie_bottom_meijin);
		toast("暂时没有可以神选的帖子了");
		// Each button stores its own value for the reviewer: gouxuan 1, next 3, meijin 2. The
		// report on review 2 leaves its "next" value in place.
		assertEquals(Integer.valueOf(1), FyjServer.posts.get(first).reviews.get(me.uid));
		assertEquals(Integer.valueOf(3), FyjServer.posts.get(first + 1).reviews.get(me.uid));
		assertEquals(Integer.valueOf(2), FyjServer.posts.get(first + 2).reviews.get(me.uid));
		// The content area hides once no post is left to review.
		assertEquals(View.INVISIBLE, review.findViewById(R.id.shendie_content).getVisibility());

		click(review, R.id.fatiezi);
		Activity publish = host.run(100);
		assertTrue(publish instanceof FaTieActivity);
		// Publishing from the review screen passes along the board's gameid.
		assertEquals(gameid, publish.getIntent().getIntExtra("gameid", 0));
	}

	/** Clicks a tab of the main frame; the frame takes a tab's click only half a second after the last. */
	private void tab(Activity frame, int id) {
		try {
			// 600 ms is more than the frame's half-second guard between tab clicks.
			Thread.sleep(600);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		click(frame, id);
		host.run(200);
	}

	/** Clicks the row of a list that holds the given text. */
	private static void open(ListView list, String text) {
		View row = row(list, text);
		// getPositionForView needs the row to be laid out in the list.
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	private void toast(String text) {
		// Polls until the latest toast shows this text.
		runUntil(() -> text.equals(lastToast()));
	}

	/** The rows of a list, without its header and footer. */
	private static int rows(ListView list) {
		// The pull list wraps its adapter with a header and a footer, so only the wrapped adapter
		// counts real rows.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private View popup() {
		PopupWindow popup = shadowOf(host.app()).getLatestPopupWindow();
		// Fails if the latest popup has already been dismissed.
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	/** Makes the server answer the path with HTTP 500, as a failed request does, or answer it again. */
	private static void failing(String path, boolean failing) {
		// The "fyj.server" system property holds the servers as an array; each one gets the
		// context, so the path fails on every server.
		for (Object server : (Object[]) System.getProperties().get("fyj.server")) {
			if (failing) {
				((HttpServer) server).createContext(path, exchange -> {
					// A length of -1 sends no body.
					exchange.sendResponseHeaders(500, -1);
					exchange.close();
				});
			} else {
				((HttpServer) server).removeContext(path);
			}
		}
	}

	/** Drags a pull-to-refresh list by dy pixels (down when positive) and lets go. */
	private void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		// The gesture starts 10 px from the top when pulling down and 10 px from the bottom when
		// pulling up, so it begins inside the view.
		float y = dy > 0 ? 10 : view.getHeight() - 10;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		// Ten moves of dy/10 each, 10 ms apart; for dy 400 that is 40 px per step, with the
		// release at 120 ms, 400 px from the start.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y + dy, 0));
	}
}
