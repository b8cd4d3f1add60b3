/*
 * Opens the other-user menu for the row whose position is the clicked view's Integer tag.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;

	MoreClickListener(PostListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.showOtherMenu(v, (Integer) v.getTag());
	}
}
