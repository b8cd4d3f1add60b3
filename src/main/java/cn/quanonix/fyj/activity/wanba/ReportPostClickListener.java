/*
 * Click listener that closes the TaRen menu, shows a submitting progress dialog and starts a
 * ReportTask with the current post's id.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

import cn.quanonix.fyj.utils.ToastUtils;

class ReportPostClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	ReportPostClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.tarenMenu.dismiss();
		ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中...");
		// An empty String array is passed because the id is already given to the constructor.
		new ReportTask(activity, activity.dataModel.getPost().getId()).execute(new String[0]);
	}
}
