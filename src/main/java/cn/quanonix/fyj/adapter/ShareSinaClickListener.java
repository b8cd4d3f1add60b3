/*
 * Shares the post at the tag position through baseShare2Sina. It sends the title cut to at most
 * 140 characters, a share page URL built from the post id, the id itself, and the bitmap captured
 * when the popup was built.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class ShareSinaClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final Bitmap bitmap;

	ShareSinaClickListener(PostListAdapter2 adapter, Bitmap bitmap) {
		this.adapter = adapter;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(adapter.context, "新浪微博分享");
		// The trimmed title is kept in the adapter's shareTitle field, overwriting any earlier
		// value. A 200-character title becomes its first 140 characters, and a 90-character title
		// is unchanged.
		adapter.shareTitle = ((BookDetail) adapter.items.get((Integer) v.getTag())).getBookTitle();
		if(adapter.shareTitle.length()>140){
			adapter.shareTitle = adapter.shareTitle.substring(0, 140);
		}
		// The bitmap goes along only when the post has chapters; with none, null is passed. Unlike
		// the other share listeners, this one dismisses the popup after the share call.
		if(((BookDetail) adapter.items.get((Integer) v.getTag())).getChapters().size() == 0){
			adapter.context.baseShare2Sina(
					adapter.shareTitle,
					"http://share.example/showpost/"
							+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
							+ ".html",
					((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
					null);
		}else{
		adapter.context.baseShare2Sina(
				adapter.shareTitle,
				"http://share.example/showpost/"
						+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
						+ ".html",
				((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
				bitmap);
		}
		adapter.sharePopup.dismiss();
	}
}
