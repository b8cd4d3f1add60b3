/*
 * Click listener that closes the personal menu and shows a submitting progress dialog. It then
 * starts a CollectTask for the current post with the "delete" action and the given TextView.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ToastUtils;

class DeleteCommentClickListener implements OnClickListener {

	private final TextView textView;

	final XuanTieXiangQingActivity activity;

	DeleteCommentClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity, TextView monthTextView) {
		activity = xuanTieXiangQingActivity;
		textView = monthTextView;
	}

	@Override
	public void onClick(View v) {
		activity.personalMenu.dismiss();
		ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中...");
		new CollectTask(activity, activity.dataModel.getPost().getId(), "delete", textView).execute(new String[0]);
		// The post is marked not collected (0) at once, before the task has returned any result.
		activity.dataModel.getPost().setCollected(0);
	}
}
