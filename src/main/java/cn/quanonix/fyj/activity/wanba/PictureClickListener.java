/*
 * A tap on the picture closes YuLanXiangQingTupianActivity through the application's
 * finishActivity.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;

import cn.quanonix.fyj.myapplication.MyApplication;

//图片区域绑定监听器
class PictureClickListener implements View.OnClickListener {
	
	final YuLanXiangQingTupianActivity activity;

	PictureClickListener(YuLanXiangQingTupianActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		MyApplication.getInstance().finishActivity(this.activity);
	}
}
