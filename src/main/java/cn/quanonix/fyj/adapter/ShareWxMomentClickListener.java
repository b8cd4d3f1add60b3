/*
 * Closes the share popup, then calls baseShare2WxMonment with the post title, a share page URL
 * built from the post id, and that id. It adds the bitmap captured at popup creation only when the
 * post has chapters.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.quanonix.fyj.model.BookDetail;

class ShareWxMomentClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final Bitmap bitmap;

	ShareWxMomentClickListener(PostListAdapter2 adapter, Bitmap bitmap) {
		this.adapter = adapter;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		adapter.sharePopup.dismiss();
		// A chapter count of 0 sends null as the image. Any other count sends the stored bitmap,
		// even if that bitmap is null.
		if (((BookDetail) adapter.items.get((Integer) v.getTag())).getChapters().size() == 0) {
			adapter.context.baseShare2WxMonment(
					((BookDetail) adapter.items.get((Integer) v.getTag())).getBookTitle(),
					"http://share.example/showpost/"
							+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
							+ ".html",
					((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
					null);
		} else {
			System.out.println("postId222===="
					+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage());
			adapter.context.baseShare2WxMonment(
					((BookDetail) adapter.items.get((Integer) v.getTag())).getBookTitle(),
					"http://share.example/showpost/"
							+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
							+ ".html",
					((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
					bitmap);
		}
	}
}
