/*
 * Helpers shared by the post tests. They publish posts through ServerApi and read them back from
 * FyjServer.posts. They open the screens that list posts and return only after runUntil sees rows,
 * so a test can read them straight away. They also drive the pull gesture, popup menus and toasts,
 * and the lookup helpers throw an AssertionError naming what was missing instead of returning
 * null.
 */
package cn.quanonix.fyj;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.quanonix.fyj.activity.home.MyPublishFragment;
import cn.quanonix.fyj.activity.home.PostListFragment;
import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.MouLeiXuanBaActivity;
import cn.quanonix.fyj.activity.wanba.ShouCangXuanTieActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Tests of the post jobs: posts made on the server through the app's own ServerApi. */
public abstract class PostTestCase extends AppTestCase {

	/** Publishes the author's post on board 1 with the given number of pictures (PNGs the server makes). */
	protected FyjServer.Post publish(FyjServer.User author, String content, int pictures) {
		// Picture URLs are joined with "_" and nothing goes before the first one. Two pictures
		// give "BASE/upload/show/<uid>-p0.png_BASE/upload/show/<uid>-p1.png", and zero pictures
		// give an empty string.
		StringBuilder piclist = new StringBuilder();
		for (int i = 0; i < pictures; i++) {
			piclist.append(i == 0 ? "" : "_").append(FyjServer.BASE + "/upload/show/" + author.uid + "-p" + i + ".png");
		}
		new ServerApi(host.app()).publishShowPost(author.uid + "", author.token, "1", content, piclist.toString(), "");
		// The new post is found afterwards by keeping the last post, in the iteration order of
		// posts, whose uid is the author's. The result is null if none matches.
		FyjServer.Post last = null;
		for (FyjServer.Post p : FyjServer.posts.values()) {
			if (p.uid == author.uid) last = p;
		}
		return last;
	}

	/** Opens the post's detail as a row click does, and lets it load. */
	protected XuanTieXiangQingActivity detail(FyjServer.Post post) {
		Intent intent = new Intent().putExtra("postid", post.postid).putExtra("gameid", post.gameid);
		XuanTieXiangQingActivity activity = host.open(XuanTieXiangQingActivity.class, intent);
		// Stops waiting when the progress view hides or when another activity is on top. The
		// second case happens when the screen sends the user back to login.
		runUntil(() -> activity.findViewById(R.id.progress).getVisibility() != View.VISIBLE || host.top() != activity);
		return activity;
	}

	/** Opens game board 1 and waits for its post list. */
	protected PullToRefreshListView board() {
		MouLeiXuanBaActivity board = host.open(MouLeiXuanBaActivity.class, new Intent().putExtra("gameid", 1));
		// The list lives inside PostListFragment, which fragment() finds even when it is nested.
		return loaded((PullToRefreshListView) fragment(board, PostListFragment.class).getView().findViewById(R.id.xuanba_tiezi_listview));
	}

	/** Opens my profile and waits for the list of my posts. */
	protected PullToRefreshListView myPosts() {
		GeRenZiLiaoActivity me = host.open(GeRenZiLiaoActivity.class, new Intent());
		// Runs 100 ms before the lookup, because fragment() needs the fragment present and
		// getView() needs its view.
		host.run(100);
		return loaded((PullToRefreshListView) fragment(me, MyPublishFragment.class).getView().findViewById(R.id.listview));
	}

	/** Opens my favourites and waits for their list. */
	protected PullToRefreshListView myFavourites() {
		return loaded((PullToRefreshListView) host.open(ShouCangXuanTieActivity.class, new Intent()).findViewById(R.id.listview));
	}

	protected PullToRefreshListView loaded(PullToRefreshListView list) {
		// Loaded means the inner ListView has an adapter with at least one item; until then
		// runUntil keeps polling.
		runUntil(() -> list.getRefreshableView().getAdapter() != null && !list.getRefreshableView().getAdapter().isEmpty());
		return list;
	}

	/** Pulls the list up from its end, as a finger does to load the next page. */
	protected void pullUp(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		View root = pull.getRootView();
		// Twice, the last row before the footers is selected and the whole window is measured and
		// laid out at a fixed 480x800, so the list's end is in place before the drag.
		for (int i = 0; i < 2; i++) {
			list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
			pull.requestLayout();
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		// The drag starts at the horizontal middle, 10 px above the bottom. It moves 30 px up
		// every 20 ms for ten steps and lifts 300 px higher at time 220.
		float x = pull.getWidth() / 2f, y = pull.getHeight() - 10;
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, x, y - step * 30, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, y - 300, 0));
	}

	/** Clicks the view and waits for the toast it leads to; returns the toast's text. */
	protected String toastAfter(View view) {
		// Resetting first means no toast from before the click can end the wait.
		ShadowToast.reset();
		view.performClick();
		runUntil(() -> ShadowToast.getLatestToast() != null);
		return lastToast();
	}

	/** The first fragment of the class shown in the activity, looked up through child fragments too. */
	protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
		return find(activity.getSupportFragmentManager(), cls);
	}

	/**
	 * Searches depth first: each fragment is tested before its children, and children are searched
	 * only in added fragments. Returns null when nothing matches.
	 */
	private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
		for (Fragment f : manager.getFragments()) {
			if (cls.isInstance(f)) return cls.cast(f);
			T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
			if (child != null) return child;
		}
		return null;
	}

	/** The row showing the post in a pull-to-refresh list whose items are found by their content. */
	protected static View rowWith(PullToRefreshListView pull, String text) {
		View row = row(pull.getRefreshableView(), text);
		if (row == null) throw new AssertionError("no row shows " + text);
		return row;
	}

	/** Whether the list shows a row with the text. */
	protected static boolean shows(PullToRefreshListView pull, String text) {
		return row(pull.getRefreshableView(), text) != null;
	}

	/** Clicks the anchor and gives the item of the popup menu it opens. */
	protected static View menu(View anchor, int item) {
		anchor.performClick();
		View view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
		if (view == null) throw new AssertionError("no menu item " + anchor.getResources().getResourceEntryName(item));
		return view;
	}

	/** The drawable resource the image view shows. */
	protected static int drawable(View parent, int id) {
		// Returns the resource id Robolectric recorded when the drawable was created, for
		// comparison with R.drawable values.
		return Shadows.shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
