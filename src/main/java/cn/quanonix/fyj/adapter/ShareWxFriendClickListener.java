/*
 * Passes the post at the tag position to baseShare2WxFriend: its title, a share page URL built
 * from the post id, and the id as a string.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.quanonix.fyj.model.BookDetail;

/**
 * 微信好友分享
 */
class ShareWxFriendClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final Bitmap bitmap;

	ShareWxFriendClickListener(PostListAdapter2 adapter, Bitmap bitmap) {
		this.adapter = adapter;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		adapter.sharePopup.dismiss();
		// With no chapters, null is passed in place of the bitmap captured when the popup was
		// built. Otherwise that bitmap is passed, even if it is itself null.
		if (((BookDetail) adapter.items.get((Integer) v.getTag())).getChapters().size() == 0) {
			adapter.context.baseShare2WxFriend(((BookDetail) adapter.items.get((Integer) v.getTag()))
					.getBookTitle(),
					"http://share.example/showpost/"
							+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
							+ ".html",
					((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
					null);
		} else {
			adapter.context.baseShare2WxFriend(((BookDetail) adapter.items.get((Integer) v.getTag()))
					.getBookTitle(),
					"http://share.example/showpost/"
							+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
							+ ".html",
					((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
					bitmap);
		}
	}
}
