/*
 * Starts the server deletion of one comment from the delete popup, then closes the popup.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class DeleteClickListener3 implements View.OnClickListener
{
	final CommentAdapter owner;
	private final int postion;
	private final PopupWindow popup;
	private final int id;

	DeleteClickListener3(CommentAdapter commentadapter, int commentId, int position, PopupWindow popupwindow)
	{
		owner = commentadapter;
		id = commentId;
		postion = position;
		popup = popupwindow;
	}

	@Override
	public void onClick(View view)
	{
		(new DeleteCommentTask(owner, id, postion)).execute((new String[0]));
		// The popup closes without waiting for the task; its result arrives later as a toast and a
		// list update.
		popup.dismiss();
	}
}
