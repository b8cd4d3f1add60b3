/*
 * Click listener that closes the TaRen menu and shows a submitting progress dialog. It then starts
 * a FollowTask for the post author's user id with true and the given TextView.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ToastUtils;

class ThumbUpClickListener implements OnClickListener {

	private final TextView textView;

	final XuanTieXiangQingActivity activity;

	ThumbUpClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity, TextView monthTextView) {
		activity = xuanTieXiangQingActivity;
		textView = monthTextView;
	}

	@Override
	public void onClick(View v) {
		activity.tarenMenu.dismiss();
		ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中...");
		new FollowTask(activity, activity.dataModel.getPost().getUserId(), true, textView).execute(new String[0]);
		// The post is marked followed (1) at once, ahead of the task's result.
		activity.dataModel.getPost().setFollowed(1);
	}
}
