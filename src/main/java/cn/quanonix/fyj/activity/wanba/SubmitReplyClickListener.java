/*
 * Click listener that closes the TaRen menu and shows a submitting progress dialog. It then starts
 * a CollectTask for the current post with an empty action string and the given TextView.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ToastUtils;

class SubmitReplyClickListener implements OnClickListener {

	private final TextView textView;

	final XuanTieXiangQingActivity activity;

	SubmitReplyClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity, TextView monthTextView) {
		activity = xuanTieXiangQingActivity;
		textView = monthTextView;
	}

	@Override
	public void onClick(View v) {
		activity.tarenMenu.dismiss();
		ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中...");
		new CollectTask(activity, activity.dataModel.getPost().getId(), "", textView).execute(new String[0]);
		// The collected flag is set to 1 at once, ahead of the task's result.
		activity.dataModel.getPost().setCollected(1);
	}
}
