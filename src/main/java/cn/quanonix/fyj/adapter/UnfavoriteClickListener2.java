/*
 * Removes the post at the tag position from favorites. It closes the personal menu, shows a
 * progress dialog, and starts a CollectTask with the "delete" action.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class UnfavoriteClickListener2 implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final TextView textView;

	UnfavoriteClickListener2(PostListAdapter2 adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		adapter.personalMenuPopup.dismiss();
		ToastUtils.showProgressDialog(adapter.context, "", "提交中...");
		// The item's chapter-index flag is set to 0 at launch, before the reply, and nothing here
		// restores it.
		new CollectTask(adapter, ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage(),
				"delete", textView).execute(new String[0]);
		((BookDetail) adapter.items.get((Integer) v.getTag())).setChapterIndex(0);
	}
}
