/*
 * On a comment row press, hides the keyboard through XuanTieXiangQingActivity; in any other
 * context the press is ignored.
 */
package cn.quanonix.fyj.adapter;

import android.view.MotionEvent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;

class CommentTouchListener implements android.view.View.OnTouchListener
{
	final CommentAdapter owner;

	CommentTouchListener(CommentAdapter commentadapter)
	{
		owner = commentadapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent)
	{
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN && (owner.context instanceof XuanTieXiangQingActivity))
		{
			((XuanTieXiangQingActivity)owner.context).hideKeyboard();
		}
		// Returning false leaves the event unconsumed, so the row's click listener still runs.
		return false;
	}
}
