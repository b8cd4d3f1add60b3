/*
 * Click listener that closes the personal menu, shows a submitting progress dialog and starts a
 * DeleteTask for the current post's id, with 0 as its third argument.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

import cn.quanonix.fyj.utils.ToastUtils;

class SubmitPostClickListener implements OnClickListener {

	final XuanTieXiangQingActivity activity;

	SubmitPostClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.personalMenu.dismiss();
		ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中...");
		new DeleteTask(activity, activity.dataModel.getPost().getId(), 0).execute(new String[0]);
	}
}
