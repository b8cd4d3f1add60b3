/*
 * Checks each post action from every menu that offers it, using the PostTestCase helpers: the
 * detail page, the board list, my posts, another user's posts and my favourites. Each test creates
 * its users and posts through FyjServer. It then clicks in the app and compares the toast, the
 * row's text, and the server's post and user fields. ServerApi calls made directly set up state
 * such as favourites without going through the screens.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import cn.quanonix.fyj.activity.home.MyPublishFragment;
import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.FaTieActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Votes, favourites, reports, deleting one's post and shares. */
public class PostActionsTest extends PostTestCase {
	@Test
	public void likeFromTheDetailTheBoardMyPostsAndMyFavourites() {
		FyjServer.User author = loggedIn("likeAuthor");
		// Each post is liked from one place: detail, board and favourites; my own post is liked
		// from my posts.
		FyjServer.Post onDetail = publish(author, "赞我详情", 0), onBoard = publish(author, "赞我板块", 0),
				onFavourite = publish(author, "赞我收藏", 0);
		FyjServer.User me = loggedIn("likeFan");
		// Favouriting through ServerApi puts the post in my favourites without opening a menu.
		new ServerApi(host.app()).favoriteShowPost(false, me.token, me.uid + "", onFavourite.postid + "");
		FyjServer.Post mine = publish(me, "赞我自己", 0);
		me.exp = 39; // two short of level 2

		XuanTieXiangQingActivity detail = detail(onDetail);
		ListView list = (ListView) detail.findViewById(R.id.xuantiexiangqing_listview);
		// A like adds 2 experience, so from 39 the first like crosses into level 2 and shows the
		// level-up toast instead of the usual experience toast.
		assertEquals("您升了1级！", toastAfter(list.findViewById(R.id.xuantiexiangqing_zan)));
		assertEquals("1", text(list, R.id.xuantiexiangqing_zan_text));
		assertTrue(onDetail.agree.contains(me.uid));
		assertEquals(R.drawable.xuanba_dianzan_image_pressed, drawable(list, R.id.xuantiexiangqing_zan));
		// A second like on the same post is refused, and the agree list keeps one entry.
		assertEquals("已经赞过了", toastAfter(list.findViewById(R.id.xuantiexiangqing_zan)));
		assertEquals(1, onDetail.agree.size());

		View row = rowWith(board(), "赞我板块");
		// With level 2 reached, later likes show the plain 2-point toast.
		assertEquals("您增加了2经验！", toastAfter(row.findViewById(R.id.zan_layout)));
		assertEquals("1", text(row, R.id.dianzanshu_text));
		assertTrue(onBoard.agree.contains(me.uid));
		// The liked state shows as the pressed icon in the list rows too.
		assertEquals(R.drawable.xuanba_dianzan_image_pressed, drawable(row, R.id.dianzan_image));

		row = rowWith(myPosts(), "赞我自己");
		assertEquals("您增加了2经验！", toastAfter(row.findViewById(R.id.userpost_listview_zan_layout)));
		host.run(1000); // the count's animation
		assertEquals("1", text(row, R.id.userpost_listview_dianzanshu_text));
		assertTrue(mine.agree.contains(me.uid));

		row = rowWith(myFavourites(), "赞我收藏");
		assertEquals("您增加了2经验！", toastAfter(row.findViewById(R.id.zan_layout)));
		host.run(1000);
		assertEquals("1", text(row, R.id.zanshu_text));
		assertTrue(onFavourite.agree.contains(me.uid));
	}

	@Test
	public void favouriteAndUnfavouriteFromEachMenuThenMyFavouritesListAndPage() {
		FyjServer.User author = loggedIn("favAuthor");
		FyjServer.Post theirs = publish(author, "收藏他的", 0);
		FyjServer.User me = loggedIn("favFan");
		FyjServer.Post mine = publish(me, "收藏我的", 0);

		XuanTieXiangQingActivity detail = detail(theirs);
		View expand = detail.findViewById(R.id.xuantiexiangqing_listview).findViewById(R.id.zhankai_image_head);
		assertEquals("收藏成功!", toastAfter(menu(expand, R.id.shoucang_taren)));
		// favorites is read from the front, where the post just favourited is expected.
		assertEquals(theirs.postid, (int) me.favorites.getFirst());
		assertEquals("取消收藏成功!", toastAfter(menu(expand, R.id.shoucang_taren)));
		assertTrue(me.favorites.isEmpty());
		detail = detail(mine);
		expand = detail.findViewById(R.id.xuantiexiangqing_listview).findViewById(R.id.zhankai_image_head);
		assertEquals("收藏成功!", toastAfter(menu(expand, R.id.shoucang_geren)));
		// After favouriting, the same menu item's label switches to the unfavourite text.
		assertEquals("取消收藏", ((TextView) menu(expand, R.id.shoucang_geren)).getText().toString());
		assertEquals("取消收藏成功!", toastAfter(menu(expand, R.id.shoucang_geren)));
		assertTrue(me.favorites.isEmpty());

		PullToRefreshListView board = board();
		// The board row offers the other-post item for their post and the own-post item for mine,
		// as the detail page does.
		View row = rowWith(board, "收藏他的");
		assertEquals("收藏成功!", toastAfter(menu(row.findViewById(R.id.zhankai_layout), R.id.shoucang_taren)));
		assertEquals("取消收藏成功!", toastAfter(menu(row.findViewById(R.id.zhankai_layout), R.id.shoucang_taren)));
		row = rowWith(board, "收藏我的");
		assertEquals("收藏成功!", toastAfter(menu(row.findViewById(R.id.zhankai_layout), R.id.shoucang_geren)));
		assertEquals(mine.postid, (int) me.favorites.getFirst());
		assertEquals("取消收藏成功!", toastAfter(menu(row.findViewById(R.id.zhankai_layout), R.id.shoucang_geren)));
		assertTrue(me.favorites.isEmpty());

		PullToRefreshListView myPosts = myPosts();
		row = rowWith(myPosts, "收藏我的");
		// The my-posts menu uses its own toast wording, without the exclamation mark.
		assertEquals("收藏成功", toastAfter(menu(row.findViewById(R.id.shanchu_image), R.id.person_pop_favoBtn)));
		assertEquals(mine.postid, (int) me.favorites.getFirst());
		row = rowWith(myPosts, "收藏我的");
		assertEquals("已取消收藏", toastAfter(menu(row.findViewById(R.id.shanchu_image), R.id.person_pop_favoBtn)));
		assertTrue(me.favorites.isEmpty());

		ServerApi api = new ServerApi(host.app());
		// Eleven posts are published and favourited in order 0 to 10, one more than the first page
		// holds.
		for (int i = 0; i < 11; i++) {
			api.favoriteShowPost(false, me.token, me.uid + "", publish(author, "第" + i + "篇", 0).postid + "");
		}
		PullToRefreshListView favourites = myFavourites();
		ListView list = favourites.getRefreshableView();
		// The count excludes the list's header and footer views; the first page holds ten,
		// including the last favourited, and the first favourited arrives only after a pull-up.
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		rowWith(favourites, "第10篇");
		pullUp(favourites);
		runUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 11);
		row = rowWith(favourites, "第0篇");
		assertEquals("已取消收藏", toastAfter(menu(row.findViewById(R.id.shanchu_image), R.id.person_pop_favoBtn)));
		// Unfavouriting removes the post on the server and from the list at once, leaving ten of
		// eleven.
		assertEquals(10, me.favorites.size());
		assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void reportAPostFromEachMenuThatOffersIt() {
		FyjServer.User author = loggedIn("reportAuthor");
		FyjServer.Post theirs = publish(author, "举报我吧", 0);
		FyjServer.User me = loggedIn("reporter");
		new ServerApi(host.app()).favoriteShowPost(false, me.token, me.uid + "", theirs.postid + "");
		// The server records a report as this string, so counting it counts reports from this user
		// on this post.
		String report = "post:" + theirs.postid + " by " + me.uid;

		XuanTieXiangQingActivity detail = detail(theirs);
		View expand = detail.findViewById(R.id.xuantiexiangqing_listview).findViewById(R.id.zhankai_image_head);
		assertEquals("举报成功!", toastAfter(menu(expand, R.id.jubao_taren)));
		assertEquals(1, Collections.frequency(FyjServer.reports, report));
		View row = rowWith(board(), "举报我吧");
		assertEquals("举报成功!", toastAfter(menu(row.findViewById(R.id.zhankai_layout), R.id.jubao_taren)));
		TaRenZiLiaoActivity profile = host.open(TaRenZiLiaoActivity.class, new Intent().putExtra("ouid", author.uid + ""));
		host.run(100);
		row = rowWith(loaded((PullToRefreshListView) fragment(profile, MyPublishFragment.class).getView().findViewById(R.id.listview)), "举报我吧");
		assertEquals("举报成功", toastAfter(menu(row.findViewById(R.id.shanchu_image), R.id.person_pop_jubaoBtn)));
		row = rowWith(myFavourites(), "举报我吧");
		assertEquals("举报成功", toastAfter(menu(row.findViewById(R.id.shanchu_image), R.id.person_pop_jubaoBtn)));
		// Four menus give four reports: repeats from the same user are all kept.
		assertEquals(4, Collections.frequency(FyjServer.reports, report));
	}

	@Test
	public void aFirstPostTakesThePlaceOfTheNoPostsTipsOnRefresh() {
		FyjServer.User me = loggedIn("firstposter");
		PullToRefreshListView myPosts = myPosts();
		// With no posts, row 1 holds the no-posts tips text.
		assertEquals(host.app().getString(R.string.weifabuxuantietishi), text(row(myPosts.getRefreshableView(), 1), R.id.tips_text));
		publish(me, "第一帖", 0);
		// The refresh is triggered on the fragment directly rather than by a pull gesture.
		fragment((GeRenZiLiaoActivity) host.top(), MyPublishFragment.class).onRefresh(myPosts);
		runUntil(() -> shows(myPosts, "第一帖"));
	}

	@Test
	public void deleteOnesOwnPostFromEachMenuThatOffersIt() {
		FyjServer.User me = loggedIn("deleter");
		FyjServer.Post fromDetail = publish(me, "详情里删", 0), fromBoard = publish(me, "板块里删", 0),
				fromMyPosts = publish(me, "我的帖子里删", 0), fromFavourites = publish(me, "收藏里删", 0);
		// fromFavourites is also favourited so my favourites list has it to delete.
		new ServerApi(host.app()).favoriteShowPost(false, me.token, me.uid + "", fromFavourites.postid + "");

		XuanTieXiangQingActivity detail = detail(fromDetail);
		View expand = detail.findViewById(R.id.xuantiexiangqing_listview).findViewById(R.id.zhankai_image_head);
		assertEquals("删除成功!", toastAfter(menu(expand, R.id.shanchu_geren)));
		// Deletion is checked on the server post's deleted flag.
		assertTrue(fromDetail.deleted);

		PullToRefreshListView board = board();
		View row = rowWith(board, "板块里删");
		assertEquals("删除成功!", toastAfter(menu(row.findViewById(R.id.zhankai_layout), R.id.shanchu_geren)));
		assertTrue(fromBoard.deleted);
		runUntil(() -> !shows(board, "板块里删")); // reloaded on the deleteXiaoxi broadcast
		assertTrue(shows(board, "收藏里删"));

		PullToRefreshListView myPosts = myPosts();
		TextView published = (TextView) host.top().findViewById(R.id.btn_sends);
		// Four posts were published and two already deleted, so the counter reads 2 and then 1.
		assertEquals("发布2", published.getText().toString());
		row = rowWith(myPosts, "我的帖子里删");
		assertEquals("删除成功", toastAfter(menu(row.findViewById(R.id.shanchu_image), R.id.person_delete_favo_ivBtn)));
		assertTrue(fromMyPosts.deleted);
		assertEquals("发布1", published.getText().toString());
		// The row disappears from my posts without a reload.
		assertFalse(shows(myPosts, "我的帖子里删"));

		PullToRefreshListView favourites = myFavourites();
		row = rowWith(favourites, "收藏里删");
		assertEquals("删除成功", toastAfter(menu(row.findViewById(R.id.shanchu_image), R.id.person_delete_favo_ivBtn)));
		assertTrue(fromFavourites.deleted);
		// Deleting from favourites removes the post itself, not only the favourite.
		assertFalse(shows(favourites, "收藏里删"));
	}

	@Test
	public void shareToEachTargetFromTheDetailTheListsAndAfterPublishing() {
		FyjServer.User author = loggedIn("shareAuthor");
		FyjServer.Post theirs = publish(author, "分享他的", 1);
		FyjServer.User me = loggedIn("sharer");
		FyjServer.Post mine = publish(me, "分享我的", 0);
		new ServerApi(host.app()).favoriteShowPost(false, me.token, me.uid + "", theirs.postid + "");
		// Two layouts for the same four targets, in the same order: a popup on the detail page and
		// board, a dialog on my posts and favourites.
		int[] popup = {R.id.xinlang_image, R.id.kongjian_image, R.id.haoyou_image, R.id.pengyouquan_image};
		int[] dialog = {R.id.btn_share_sina, R.id.btn_share_qq, R.id.btn_share_wechat_friend, R.id.btn_share_wechat_circle};

		View icon = detail(theirs).findViewById(R.id.xuantiexiangqing_listview).findViewById(R.id.xuantiexiangqing_share);
		for (int target : popup) {
			shared(theirs, () -> menu(icon, target).performClick());
		}
		View row = rowWith(board(), "分享他的");
		for (int target : popup) {
			shared(theirs, () -> menu(row.findViewById(R.id.fenxiang_layout), target).performClick());
		}
		View mineRow = rowWith(myPosts(), "分享我的");
		for (int target : dialog) {
			shared(mine, () -> {
				// The share dialog is opened again for every target.
				mineRow.findViewById(R.id.user_post_shareBtn).performClick();
				ShadowDialog.getLatestDialog().findViewById(target).performClick();
			});
			// The row's count must follow the server's sharenum after each share.
			assertEquals(mine.sharenum + "", text(mineRow, R.id.userpost_listview_huifu_text));
		}
		View favouriteRow = rowWith(myFavourites(), "分享他的");
		for (int target : dialog) {
			shared(theirs, () -> {
				favouriteRow.findViewById(R.id.favorite_share_layout).performClick();
				ShadowDialog.getLatestDialog().findViewById(target).performClick();
			});
			assertEquals(theirs.sharenum + "", text(favouriteRow, R.id.share_text));
		}
		// Four shares from the detail page, four from the board and four from favourites make 12.
		assertEquals(12, theirs.sharenum);

		// With all three share toggles on, the new post is expected to reach sharenum 3 after it
		// is sent.
		FaTieActivity publish = host.open(FaTieActivity.class, new Intent().putExtra("gameid", 1));
		((EditText) publish.findViewById(R.id.relese_dynamic_et_content)).setText("发完就分享");
		click(publish, R.id.send_to_weibo_btn);
		click(publish, R.id.send_to_weixin_btn);
		click(publish, R.id.send_to_qqzone_btn);
		host.run(100);
		click(publish, R.id.toplayout_right);
		// last(me) is read only after the wait, since the post exists only once sending completes.
		runUntil(() -> me.exp > 0 && last(me).sharenum == 3);
		assertEquals("发完就分享", last(me).content);
		assertEquals(3, last(me).sharenum);
	}

	/** Runs the share and waits for the share target's answer to reach the server. */
	private void shared(FyjServer.Post post, Runnable share) {
		// Waits for sharenum to rise, then requires a rise of exactly one, so a duplicate share
		// fails.
		int before = post.sharenum;
		share.run();
		runUntil(() -> post.sharenum > before);
		assertEquals(before + 1, post.sharenum);
	}

	private static FyjServer.Post last(FyjServer.User author) {
		// Returns the author's post that comes last in FyjServer.posts iteration, or null when
		// none matches.
		FyjServer.Post last = null;
		for (FyjServer.Post p : FyjServer.posts.values()) {
			if (p.uid == author.uid) last = p;
		}
		return last;
	}
}
