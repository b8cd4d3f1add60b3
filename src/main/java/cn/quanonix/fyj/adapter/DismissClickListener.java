/*
 * Closes the adapter's share popup; that field must be set before this click fires.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;

	DismissClickListener(PostListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.sharePopup.dismiss();
	}
}
