/*
 * Click handler that MoreMenuCallback attaches to the popup's report view: it asks the adapter to
 * delete the post held by the MoreMenuClickListener two levels up, then closes the popup.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class MenuCancelClickListener implements View.OnClickListener {
    private final PopupWindow popwin;

	final MoreMenuCallback parent;

	
	
	MenuCancelClickListener(MoreMenuCallback parent,
			PopupWindow popwin) {
		super();
		this.parent = parent;
		this.popwin = popwin;
	}

	@Override
	public void onClick(View v) {
		parent.parent.adapter.deleteItem(parent.parent.postId);
		popwin.dismiss();
	}

}
