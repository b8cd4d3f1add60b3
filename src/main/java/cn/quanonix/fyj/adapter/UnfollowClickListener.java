/*
 * Unfollows the author of the post at the tag position. It closes the other-user menu, shows a
 * progress dialog, and starts a PostFollowTask in unfollow mode, using the item's end page as the
 * user id.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class UnfollowClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final TextView textView;

	UnfollowClickListener(PostListAdapter2 adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		System.out.println("postId"
				+ ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage());
		adapter.otherMenuPopup.dismiss();
		ToastUtils.showProgressDialog(adapter.context, "", "提交中...");
		// The item's volume flag drops to 0 at launch, before the server answers, and is not
		// restored here.
		new PostFollowTask(adapter, ((BookDetail) adapter.items.get((Integer) v.getTag())).getEndPage(), false,
				textView).execute(new String[0]);
		((BookDetail) adapter.items.get((Integer) v.getTag())).setVolume(0);
	}
}
