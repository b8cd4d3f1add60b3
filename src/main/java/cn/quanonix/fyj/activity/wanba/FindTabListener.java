/*
 * Switches the main frame to the find tab on click. A fresh FindFragment goes through the
 * activity's showFragment, and then all four bottom tabs are restyled so only find gets the
 * pressed image, is selected and is disabled.
 */
package cn.quanonix.fyj.activity.wanba;

import android.graphics.Color;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.FindFragment;
import cn.quanonix.fyj.utils.ToastUtils;

class FindTabListener implements View.OnClickListener{
	final FyjMainFrameActivity activity;
	FindTabListener(FyjMainFrameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// When ToastUtils.isFastDoubleClick() returns true, the tap changes nothing at all.
		if(!ToastUtils.isFastDoubleClick()){
			// Unlike the other tab listeners, this one keeps the new instance in
			// activity.findFragment, replacing any earlier one.
			activity.findFragment = new FindFragment();
			// The fragment is shown only when isAdded() is false.
			if(!activity.findFragment.isAdded())
				activity.showFragment(activity.findFragment);
			activity.homeImage.setBackgroundResource(R.drawable.frame_page_home_image);
			activity.msgImage.setBackgroundResource(R.drawable.frame_page_msg_image);
			activity.findImage.setBackgroundResource(R.drawable.frame_page_find_image_pressed);
			activity.userImage.setBackgroundResource(R.drawable.frame_page_user_image);
			activity.homeTab.setClickable(true);
			activity.homeTab.setSelected(false);
			activity.msgTab.setSelected(false);
			activity.findTab.setSelected(true);
			activity.userTab.setSelected(false);
			// Disabling the current tab stops a second tap from rebuilding it; the other three are
			// re-enabled.
			activity.findTab.setClickable(false);
			activity.userTab.setClickable(true);
			activity.msgTab.setClickable(true);
			activity.homeText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.msgText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.findText.setTextColor(Color.parseColor(activity.getString(R.color.white)));
			activity.userText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
		}
		
		
	}
}
