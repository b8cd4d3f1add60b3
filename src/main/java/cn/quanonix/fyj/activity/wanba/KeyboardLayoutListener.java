/*
 * Global layout listener that stores the top layout's height plus the status bar height in the
 * activity's menuYOffset.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.ViewTreeObserver;

import cn.quanonix.fyj.utils.ScreenUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XuanTieXiangQingActivity activity;

	KeyboardLayoutListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onGlobalLayout() {
		// isBusy lets this run once, so later layout passes keep the first offset. For example, a
		// 120px top layout and a 50px status bar give 170.
		if(activity.isBusy == false){
			activity.isBusy = true;
		int bottomToolBarY = activity.topLayout.getHeight();
		int statusBarHeight = ScreenUtils.getStatusBarHeight(activity.getApplicationContext());
		activity.menuYOffset = bottomToolBarY + statusBarHeight;
		}
	}
}
