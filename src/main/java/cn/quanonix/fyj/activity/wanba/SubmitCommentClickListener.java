/*
 * Click listener that closes the personal menu and shows a submitting progress dialog. It then
 * starts a CollectTask for the current post with an empty action string and the given TextView.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ToastUtils;

class SubmitCommentClickListener implements OnClickListener {

	private final TextView textView;

	final XuanTieXiangQingActivity activity;

	SubmitCommentClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity, TextView monthTextView) {
		activity = xuanTieXiangQingActivity;
		textView = monthTextView;
	}

	@Override
	public void onClick(View v) {
		activity.personalMenu.dismiss();
		ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中...");
		new CollectTask(activity, activity.dataModel.getPost().getId(), "", textView).execute(new String[0]);
		// The post is marked collected (1) at once, before the task's result arrives.
		activity.dataModel.getPost().setCollected(1);
	}
}
