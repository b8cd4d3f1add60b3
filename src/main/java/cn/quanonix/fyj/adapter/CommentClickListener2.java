/*
 * Handles a tap on a comment row. When the comment's getStartOffset, as a string, equals
 * userInfo[1], the delete popup opens; otherwise the comment goes to the adapter's
 * ItemActionListener.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.model.DownloadTask;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class CommentClickListener2 implements android.view.View.OnClickListener
{
	final CommentAdapter owner;
	private final DownloadTask comment;
	private final int position;

	CommentClickListener2(CommentAdapter commentadapter, DownloadTask downloadtask, int position)
	{
		owner = commentadapter;
		comment = downloadtask;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		if (UserInfoPrefs.getUserInfo(owner.context)[1].equals((new StringBuilder(String.valueOf(comment.getStartOffset()))).toString()))
		{
			// getEndOffset is the comment id that DeleteCommentTask later sends to the server.
			owner.showDeletePopup(view, comment.getEndOffset(), position);
		}
		else
		{
			owner.actionListener.onAction(comment);
		}
	}
}
