/*
 * Closes the comment popup when its cancel option is tapped and leaves the comment list as it is.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener2 implements View.OnClickListener
{
	final CommentAdapter owner;
	private final PopupWindow popup;

	DismissClickListener2(CommentAdapter commentadapter, PopupWindow popupwindow)
	{
		owner = commentadapter;
		popup = popupwindow;
	}

	@Override
	public void onClick(View view)
	{
		popup.dismiss();
	}
}
