/*
 * Shares the post at the tag position through the context's shareToQQzone method, passing the post
 * title, a share page URL built from the post id, and the id as a string. A post with chapters
 * adds its first chapter's label as the only image path. Without chapters, the image list is sent
 * empty.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.model.ReaderSettings;

import java.util.ArrayList;

class ShareQzoneClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;

	ShareQzoneClickListener(PostListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> imagePath = new ArrayList<String>();
		adapter.sharePopup.dismiss();
		// The popup is already closed at this point. In both branches the item's start page is the
		// post id, and the page URL is the prefix, then the id, then ".html"; for example, id 42
		// ends in "42.html".
		if(((BookDetail) adapter.items.get((Integer) v.getTag())).getChapters().size() == 0){
			adapter.context.shareToQQzone(
					((BookDetail) adapter.items.get((Integer) v.getTag())).getBookTitle(),
					"http://share.example/showpost/"
							+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
							+ ".html",
					((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
					imagePath);
		}else{
		imagePath.add(((ReaderSettings) ((BookDetail) adapter.items.get((Integer) v.getTag())).getChapters()
				.get(0)).getLabel());
		adapter.context.shareToQQzone(
				((BookDetail) adapter.items.get((Integer) v.getTag())).getBookTitle(),
				"http://share.example/showpost/"
						+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage()
						+ ".html",
				((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage() + "", null,
				imagePath);
		}
	}
}
