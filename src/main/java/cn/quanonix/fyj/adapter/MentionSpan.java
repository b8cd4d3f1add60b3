/*
 * Clickable span over the "@nickname:" prefix of a reply comment. A tap opens the profile whose
 * ouid is the comment's getPriority value, and the prefix is drawn in the mention colour.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.model.DownloadTask;

class MentionSpan extends ClickableSpan
{
	final CommentAdapter owner;
	private final DownloadTask comment;

	MentionSpan(CommentAdapter commentadapter, DownloadTask downloadtask)
	{
		owner = commentadapter;
		comment = downloadtask;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(owner.context, TaRenZiLiaoActivity.class);
		// CommentAdapter attaches this span only when getPriority is nonzero, so the id sent is
		// nonzero for spans it creates.
		intent.putExtra("ouid", (new StringBuilder(String.valueOf(comment.getPriority()))).toString());
		owner.context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint paint)
	{
		super.updateDrawState(paint);
		// The default link underline is turned off after the base styling, and the colour is
		// replaced with the mention colour.
		paint.setUnderlineText(false);
		paint.setColor(owner.context.getResources().getColor(R.color.pinglun_name_text));
	}
}
