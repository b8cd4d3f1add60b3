/*
 * Opens the profile screen for a comment's author when an avatar is tapped, reading the row
 * position from the view tag that CommentAdapter sets on each bind.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.model.DownloadTask;

class AuthorClickListener implements android.view.View.OnClickListener
{
	final CommentAdapter owner;

	AuthorClickListener(CommentAdapter commentadapter)
	{
		owner = commentadapter;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(owner.context, TaRenZiLiaoActivity.class);
		// The ouid extra is that row's getStartOffset as a decimal string, so 42 becomes "42".
		intent.putExtra("ouid", (new StringBuilder(String.valueOf(((DownloadTask)(owner.comments.get(((Integer)view
				.getTag()).intValue()))).getStartOffset()))).toString());
		owner.context.startActivity(intent);
	}
}
