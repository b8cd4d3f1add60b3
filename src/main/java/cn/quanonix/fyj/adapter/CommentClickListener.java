/*
 * Opens the personal menu for the row whose position is stored as the clicked view's Integer tag.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;

	CommentClickListener(PostListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.showPersonalMenu(v, (Integer) v.getTag());
	}
}
