/*
 * Click listener that closes the TaRen menu and shows a submitting progress dialog. It then starts
 * a CollectTask for the current post with the "delete" action and the given TextView.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ToastUtils;

class DeleteReplyClickListener implements OnClickListener {

	private final TextView textView;

	final XuanTieXiangQingActivity activity;

	DeleteReplyClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity, TextView monthTextView) {
		activity = xuanTieXiangQingActivity;
		textView = monthTextView;
	}

	@Override
	public void onClick(View v) {
		activity.tarenMenu.dismiss();
		ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中...");
		new CollectTask(activity, activity.dataModel.getPost().getId(), "delete", textView).execute(new String[0]);
		// The post's collected flag is set to 0 at once, ahead of the task's result.
		activity.dataModel.getPost().setCollected(0);
	}
}
