/*
 * Follows the author of the post at the tag position. It closes the other-user menu, shows a
 * progress dialog, and starts a PostFollowTask in follow mode, using the item's end page as the
 * user id.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class FollowClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final TextView textView;

	FollowClickListener(PostListAdapter2 adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		adapter.otherMenuPopup.dismiss();
		ToastUtils.showProgressDialog(adapter.context, "", "提交中...");
		// The item's volume flag is set to 1 right after launch, before the reply arrives, and
		// nothing here resets it.
		new PostFollowTask(adapter, ((BookDetail) adapter.items.get((Integer) v.getTag())).getEndPage(), true,
				textView).execute(new String[0]);
		((BookDetail) adapter.items.get((Integer) v.getTag())).setVolume(1);
	}
}
