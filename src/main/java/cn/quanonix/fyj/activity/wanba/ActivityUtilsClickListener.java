/*
 * Click listener that passes every click to ScreenUtils.handleClick with the
 * XuanTieXiangQingActivity it was built with, whichever view was clicked.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

import cn.quanonix.fyj.utils.ScreenUtils;

class ActivityUtilsClickListener implements OnClickListener {
	final XuanTieXiangQingActivity activity;

	ActivityUtilsClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		ScreenUtils.handleClick(activity);
	}
}
