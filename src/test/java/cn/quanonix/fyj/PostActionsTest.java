package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;

import org.junit.Test;

/** Votes (C4), favourites (C5), reports (C6), deleting one's post (C7) and shares (C8). */
public class PostActionsTest extends PostTestCase {
	@Test
	public void likeFromTheDetailTheBoardMyPostsAndMyFavourites() {
		FyjServer.User author = loggedIn("likeAuthor");
		FyjServer.Post onDetail = publish(author, "赞我详情", 0), onBoard = publish(author, "赞我板块", 0),
				onFavourite = publish(author, "赞我收藏", 0);
		FyjServer.User me = loggedIn("likeFan");
		new ServerApi(host.app()).favoriteShowPost(false, me.token, me.uid + "", onFavourite.postid + "");
		FyjServer.Post mine = publish(me, "赞我自己", 0);
		me.exp = 39; // two short of level 2

		XuanTieXiangQingActivity detail = detail(onDetail);
		ListView list = (ListView) detail.findViewById(R.id.xuantiexiangqing_listview);
		assertEquals("您升了1级！", toastAfter(list.findViewById(R.id.xuantiexiangqing_zan)));
		assertEquals("1", text(list, R.id.xuantiexiangqing_zan_text));
		assertTrue(onDetail.agree.contains(me.uid));
		assertEquals(R.drawable.xuanba_dianzan_image_pressed, drawable(list, R.id.xuantiexiangqing_zan));
		assertEquals("已经赞过了", toastAfter(list.findViewById(R.id.xuantiexiangqing_zan)));
		assertEquals(1, onDetail.agree.size());

		View row = rowWith(board(), "赞我板块");
		assertEquals("您增加了2经验！", toastAfter(row.findViewById(R.id.zan_layout)));
		assertEquals("1", text(row, R.id.dianzanshu_text));
		assertTrue(onBoard.agree.contains(me.uid));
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
}
