/*
 * Switches the main frame to the home tab on click. A new WanbaHomeFragment goes through
 * activity.showFragment, and the four tab images, selection flags, clickability and label colours
 * are reset so that home alone gets the pressed image and white text.
 */
package cn.quanonix.fyj.activity.wanba;

import android.graphics.Color;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.WanbaHomeFragment;
import cn.quanonix.fyj.utils.ToastUtils;

class HomeTabListener implements View.OnClickListener{
	final FyjMainFrameActivity activity;
	HomeTabListener(FyjMainFrameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// When ToastUtils.isFastDoubleClick() returns true, the tap changes nothing.
		if(!ToastUtils.isFastDoubleClick()){
			WanbaHomeFragment fragment = new WanbaHomeFragment();
			// The fragment is only shown when isAdded() returns false on the new instance.
			if(!fragment.isAdded())
			activity.showFragment(fragment);
			activity.homeImage.setBackgroundResource(R.drawable.frame_page_home_image_pressed);
			activity.msgImage.setBackgroundResource(R.drawable.frame_page_msg_image);
			activity.findImage.setBackgroundResource(R.drawable.frame_page_find_image);
			activity.userImage.setBackgroundResource(R.drawable.frame_page_user_image);
			// Home becomes unclickable while active, so tapping it again cannot reload the
			// fragment; the other tabs stay clickable.
			activity.homeTab.setClickable(false);
			activity.msgTab.setClickable(true);
			activity.findTab.setClickable(true);
			activity.userTab.setClickable(true);
			activity.homeTab.setSelected(true);
			activity.msgTab.setSelected(false);
			activity.findTab.setSelected(false);
			activity.userTab.setSelected(false);
			// Color.parseColor throws IllegalArgumentException unless the resource text is a
			// colour string such as #ffffff.
			activity.homeText.setTextColor(Color.parseColor(activity.getString(R.color.white)));
			activity.msgText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.findText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.userText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
		}
		
	}
}
