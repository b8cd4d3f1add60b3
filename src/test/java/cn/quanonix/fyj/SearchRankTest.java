/*
 * Drives the search screen and the level and coin rank screen against FyjServer, whose records the
 * tests read directly. The search test seeds eleven posts and eleven users that share a random
 * keyword. A first page of ten fills each list, and pulling up brings exactly the eleventh. The
 * rank test gives users large experience or coin so they head their lists. It then worships from
 * each page and checks that both pages' counters move, also after the screen is opened a second
 * time. The helpers read the resource a view's background came from, count data rows and press
 * Enter.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.quanonix.fyj.activity.home.CoinRankFragment;
import cn.quanonix.fyj.activity.home.LevelRankFragment;
import cn.quanonix.fyj.activity.home.PostListFragment2;
import cn.quanonix.fyj.activity.home.RecommendFragment;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.PaiHangBangActivity;
import cn.quanonix.fyj.activity.wanba.SearchActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Shadows;

/** Search, ranks and worship. */
public class SearchRankTest extends PostTestCase {
	@Test
	public void searchByHotKeywordAndHistoryFindsPostsAndUsersPageByPage() {
		// The nanoTime suffix keeps this run's keyword, posts and users apart from anything other
		// tests left on the shared server.
		String key = "寻宝" + System.nanoTime() % 100000;
		FyjServer.User author = loggedIn(key + "团长");
		for (int i = 0; i < 11; i++) {
			// Eleven posts are one more than a page of ten, so the second page holds exactly one.
			publish(author, key + "第" + i + "帖", 0);
		}
		for (int i = 0; i < 10; i++) {
			// Ten members plus the leader give eleven users whose names contain the keyword.
			loggedIn(key + "队员" + i);
		}
		FyjServer.User me = loggedIn("searcher" + System.nanoTime() % 100000);
		new ServerApi(host.app()).searchPosts(me.uid + "", me.token, key, 1, 10); // someone searched it before: a hot keyword

		SearchActivity search = host.open(SearchActivity.class, new Intent());
		EditText query = (EditText) search.findViewById(R.id.query);
		ListView hints = (ListView) search.findViewById(R.id.search_list);
		View hintPanel = search.findViewById(R.id.search_content_container);
		runUntil(() -> {
			// Only the first three characters are typed, so the first hint must complete them to
			// the full keyword searched above.
			if (hintPanel.getVisibility() != View.VISIBLE) query.setText(key.substring(0, 3)); // typed again until hints come
			return hints.getAdapter() != null && hints.getAdapter().getCount() > 0 && key.equals(hints.getAdapter().getItem(0));
		});
		hints.performItemClick(row(hints, 0), 0, 0);
		PullToRefreshListView posts = (PullToRefreshListView) fragment(search, PostListFragment2.class).getView().findViewById(R.id.xuanba_tiezi_listview);
		// The newest post comes first. The first page holds posts 10 down to 1, and post 0 only
		// arrives with the next page.
		runUntil(() -> rows(posts) == 10);
		assertTrue(shows(posts, key + "第10帖"));
		pullUp(posts);
		runUntil(() -> rows(posts) == 11);
		assertTrue(shows(posts, key + "第0帖"));
		View row = rowWith(posts, key + "第5帖");
		posts.getRefreshableView().performItemClick(row, posts.getRefreshableView().getPositionForView(row), 0);
		// The value host.run returns is the screen now on top, here the detail screen the row
		// click opened.
		XuanTieXiangQingActivity detail = (XuanTieXiangQingActivity) host.run(100);
		// The progress view going away marks the post's detail as loaded.
		runUntil(() -> detail.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
		assertNotNull(row((ListView) detail.findViewById(R.id.xuantiexiangqing_listview), key + "第5帖"));

		// The user tab reuses the same query box, and Enter searches users for the full keyword.
		click(search, R.id.yonghu_btn);
		query.setText(key);
		enter(query);
		PullToRefreshListView users = (PullToRefreshListView) fragment(search, RecommendFragment.class).getView().findViewById(R.id.recommend_list_lv);
		runUntil(() -> rows(users) == 10);
		pullUp(users);
		runUntil(() -> rows(users) == 11);
		row = rowWith(users, key + "团长");
		// Following from the row grants experience, reported by toast, and the server adds the
		// author to my follows.
		assertEquals("您增加了2经验！", toastAfter(row.findViewById(R.id.fans_item_btnfollow)));
		assertTrue(me.follows.contains(author.uid));
		row.findViewById(R.id.fans_avatar).performClick();
		assertTrue(host.run(100) instanceof TaRenZiLiaoActivity);
		assertEquals(author.uid + "", host.top().getIntent().getStringExtra("ouid"));

		// The keyword was searched twice, by hint and by Enter, yet shows once. The history
		// therefore holds five entries: the four new ones, newest first, then the keyword.
		for (int i = 1; i <= 4; i++) {
			query.setText(key + "-" + i);
			enter(query);
		}
		search.finish();
		// A new instance of the screen must show the history, so it outlasts the finished one.
		search = host.open(SearchActivity.class, new Intent());
		ListView history = (ListView) search.findViewById(R.id.sousuo_jilu_list);
		assertEquals(5, history.getAdapter().getCount());
		assertEquals(key + "-4", history.getAdapter().getItem(0));
		assertEquals(key, history.getAdapter().getItem(4));
	}

	@Test
	public void ranksByLevelAndCoinWorshipAUserAndTheOtherListFollows() {
		long n = System.nanoTime() % 100000;
		FyjServer.User levelStar = loggedIn("等级王" + n), coinStar = loggedIn("金币王" + n), risingStar = loggedIn("新星" + n);
		// Experience of 100000 puts levelStar first, so its row wears the gold crown. risingStar
		// is kept for the second visit.
		levelStar.exp = 100000;
		risingStar.exp = 90000;
		coinStar.coin = 100000;
		FyjServer.User me = loggedIn("膜拜者" + n);

		PaiHangBangActivity ranks = host.open(PaiHangBangActivity.class, new Intent());
		// The coin rank is LevelRankFragment's page and the level rank CoinRankFragment's: their names are crossed.
		View coinPage = fragment(ranks, LevelRankFragment.class).getView();
		PullToRefreshListView coins = loaded((PullToRefreshListView) coinPage.findViewById(R.id.level_list_listview));
		((RadioButton) ranks.findViewById(R.id.rank_level_tab)).setChecked(true);
		View levelPage = fragment(ranks, CoinRankFragment.class).getView();
		PullToRefreshListView levels = loaded((PullToRefreshListView) levelPage.findViewById(R.id.level_list_listview));
		// Nothing has been worshipped yet, so the counter reads 0 of 5.
		assertEquals("我的膜拜：0/5", text(levelPage, R.id.level_list_mobai));

		View row = rowWith(levels, "等级王" + n);
		assertEquals(R.drawable.jinguan_icon, background(row, R.id.touguan_iv)); // first place: the gold crown
		assertEquals("您增加了2经验！", toastAfter(row.findViewById(R.id.levellist_item_btnMobai)));
		assertTrue(me.worshipped.containsKey(levelStar.uid));
		assertEquals(R.drawable.yimobai_icon, background(rowWith(levels, "等级王" + n), R.id.levellist_item_btnMobai));
		assertEquals("我的膜拜：1/5", text(levelPage, R.id.level_list_mobai));
		assertEquals("我的膜拜：1/5", text(coinPage, R.id.level_list_mobai)); // through change_coin_yi_mobai

		((RadioButton) ranks.findViewById(R.id.rank_coin_tab)).setChecked(true);
		row = rowWith(coins, "金币王" + n);
		assertEquals("您增加了2经验！", toastAfter(row.findViewById(R.id.levellist_item_btnMobai)));
		assertTrue(me.worshipped.containsKey(coinStar.uid));
		assertEquals(R.drawable.yimobai_icon, background(rowWith(coins, "金币王" + n), R.id.levellist_item_btnMobai));
		assertEquals("我的膜拜：2/5", text(coinPage, R.id.level_list_mobai));
		assertEquals("我的膜拜：2/5", text(levelPage, R.id.level_list_mobai)); // through change_level_yi_mobai
		// Only the one worship from the level page reached levelStar. The worship on the coin page
		// went to coinStar.
		assertEquals(1, levelStar.worshipedTotal);

		rowWith(coins, "金币王" + n).findViewById(R.id.levellist_avatar).performClick();
		assertTrue(host.run(100) instanceof TaRenZiLiaoActivity);
		assertEquals(coinStar.uid + "", host.top().getIntent().getStringExtra("ouid"));

		// a second visit: the closed screen's pages no longer hear the worship broadcasts
		ranks.finish();
		// Running the loop lets the finish complete before the screen is opened again.
		host.run(100);
		ranks = host.open(PaiHangBangActivity.class, new Intent());
		loaded((PullToRefreshListView) fragment(ranks, LevelRankFragment.class).getView().findViewById(R.id.level_list_listview));
		((RadioButton) ranks.findViewById(R.id.rank_level_tab)).setChecked(true);
		levelPage = fragment(ranks, CoinRankFragment.class).getView();
		levels = loaded((PullToRefreshListView) levelPage.findViewById(R.id.level_list_listview));
		assertEquals("您增加了2经验！", toastAfter(rowWith(levels, "新星" + n).findViewById(R.id.levellist_item_btnMobai)));
		// The count goes on from the first visit's two worships to three.
		assertEquals("我的膜拜：3/5", text(levelPage, R.id.level_list_mobai));
	}

	private static int background(View parent, int id) {
		// Robolectric records the resource id each drawable was created from, which lets the test
		// tell the crown and button icons apart.
		return Shadows.shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static int rows(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		// Header and footer views are subtracted so that only data rows count. A list with no
		// adapter yet counts as zero.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void enter(EditText edit) {
		// Both the down and the up event are sent, so a key listener that acts on either one sees
		// Enter.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}
}
