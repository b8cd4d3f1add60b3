/*
 * Adds the post at the tag position to favorites. It closes the personal menu, shows a progress
 * dialog, and starts a CollectTask with an empty action, which that task treats as an add.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class FavoriteClickListener2 implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final TextView textView;

	FavoriteClickListener2(PostListAdapter2 adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		adapter.personalMenuPopup.dismiss();
		ToastUtils.showProgressDialog(adapter.context, "", "提交中...");
		// The item's chapter-index flag is set to 1 as soon as the task starts, before the server
		// answers, and nothing here reverts it.
		new CollectTask(adapter, ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage(), "",
				textView).execute(new String[0]);
		((BookDetail) adapter.items.get((Integer) v.getTag())).setChapterIndex(1);
	}
}
