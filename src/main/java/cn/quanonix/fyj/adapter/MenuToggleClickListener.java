/*
 * Click handler for the popup's follow view, reading the state kept by MoreMenuClickListener
 * through MoreMenuCallback.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class MenuToggleClickListener implements View.OnClickListener {
    private final boolean isFollow;
    private final PopupWindow popwin;

	final MoreMenuCallback parent;

	
	MenuToggleClickListener(MoreMenuCallback parent,
			boolean isFollow, PopupWindow popwin) {
		super();
		this.parent = parent;
		this.isFollow = isFollow;
		this.popwin = popwin;
	}

	@Override
	public void onClick(View v) {
		// With isFollow set, the follow flag for authorId is sent; otherwise the favorite flag for
		// postId is sent. Either flag is true only when its state is 0.
		if (isFollow) {
			parent.parent.adapter.sendFlagAction(parent.parent.position, parent.parent.followState != 0 ? false : true, parent.parent.authorId);
		}else {
			parent.parent.adapter.sendRequestWithFlag(parent.parent.position, parent.parent.favoriteState != 0 ? false : true, parent.parent.postId);
		}
		popwin.dismiss();
	}

}
