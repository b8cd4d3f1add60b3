/*
 * Click handler for the popup's favorite view. With isFavorite set it asks the adapter to toggle
 * the favorite, otherwise it calls sendRequest for the post, and it closes the popup either way.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class MenuConfirmClickListener implements View.OnClickListener {
    private final PopupWindow popwin;
	private final boolean isFavorite;

	final MoreMenuCallback parent;
	
	
	MenuConfirmClickListener(MoreMenuCallback parent,
			boolean isFavorite, PopupWindow popwin) {
		super();
		this.parent = parent;
		
		this.isFavorite = isFavorite;
		this.popwin = popwin;
	}

	@Override
	public void onClick(View v) {
		if (isFavorite) {
			// favoriteState 0 passes true; any other value passes false.
			parent.parent.adapter.sendRequestWithFlag(parent.parent.position, parent.parent.favoriteState == 0 ? true : false, parent.parent.postId);
		}else {
			parent.parent.adapter.sendRequest(parent.parent.position, parent.parent.postId);
		}
		popwin.dismiss();
		
	}

}
