/*
 * Handles the delete entry of the personal menu: it closes the menu, shows a progress dialog, and
 * starts a delete task for the post at the tag position.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class DeleteClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;

	DeleteClickListener(PostListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.personalMenuPopup.dismiss();
		ToastUtils.showProgressDialog(adapter.context, "", "提交中...");
		// The item's start page serves as the post id, and the view's tag must be an Integer row
		// position.
		new DeletePostTask2(adapter, ((BookDetail) adapter.items.get((Integer) v.getTag())).getStartPage(),
				(Integer) v.getTag()).execute(new String[0]);
	}
}
