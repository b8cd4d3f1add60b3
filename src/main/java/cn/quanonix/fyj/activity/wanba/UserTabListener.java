/*
 * Switches the main frame to the user tab on click. A new MeHomeFragment is swapped into
 * main_frame_layout, and then the four tab images, selection, clickability and label colours are
 * set so only the user tab reads as current.
 */
package cn.quanonix.fyj.activity.wanba;

import android.graphics.Color;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.MeHomeFragment;
import cn.quanonix.fyj.utils.ToastUtils;

class UserTabListener implements View.OnClickListener{
	final FyjMainFrameActivity activity;
	UserTabListener(FyjMainFrameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(!ToastUtils.isFastDoubleClick()){
			MeHomeFragment fragment = new MeHomeFragment();
			// This tab bypasses activity.showFragment and replaces the container's content through
			// the static fragmentManager. commitAllowingStateLoss lets the commit run even after
			// state is saved, though the change may then be lost if that state is restored.
			if(!fragment.isAdded())
				FyjMainFrameActivity.fragmentManager.beginTransaction().replace(R.id.main_frame_layout, fragment).commitAllowingStateLoss();
			activity.homeImage.setBackgroundResource(R.drawable.frame_page_home_image);
			activity.msgImage.setBackgroundResource(R.drawable.frame_page_msg_image);
			activity.findImage.setBackgroundResource(R.drawable.frame_page_find_image);
			activity.userImage.setBackgroundResource(R.drawable.frame_page_user_image_pressed);
			activity.homeTab.setClickable(true);
			activity.homeTab.setSelected(false);
			activity.msgTab.setSelected(false);
			activity.findTab.setSelected(false);
			activity.userTab.setSelected(true);
			// The user tab is disabled while current, so a repeat tap cannot rebuild it.
			activity.userTab.setClickable(false);
			activity.msgTab.setClickable(true);
			activity.findTab.setClickable(true);
			activity.homeText.setTextColor(Color.parseColor(activity.getApplicationContext().getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.msgText.setTextColor(Color.parseColor(activity.getApplicationContext().getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.findText.setTextColor(Color.parseColor(activity.getApplicationContext().getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.userText.setTextColor(Color.parseColor(activity.getApplicationContext().getString(R.color.white)));
		}

	}
}
