/*
 * Switches the main frame to the message tab on click. A fresh MessageHomeFragment is handed to
 * activity.showFragment, and then the tab images, selection, clickability and label colours are
 * set so only the message tab shows as current.
 */
package cn.quanonix.fyj.activity.wanba;

import android.graphics.Color;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.MessageHomeFragment;
import cn.quanonix.fyj.utils.ToastUtils;

class MessageTabListener implements View.OnClickListener {

	final FyjMainFrameActivity activity;
	MessageTabListener(FyjMainFrameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Nothing happens when ToastUtils.isFastDoubleClick() returns true.
		if(!ToastUtils.isFastDoubleClick()){
			// A new instance is built on each accepted tap, so the message screen starts from a
			// fragment with no earlier state.
			MessageHomeFragment fragment = new MessageHomeFragment();
			// The fragment is shown only when isAdded() is false on the new instance.
			if(!fragment.isAdded())
				activity.showFragment(fragment);
			activity.homeImage.setBackgroundResource(R.drawable.frame_page_home_image);
			activity.msgImage.setBackgroundResource(R.drawable.frame_page_msg_image_pressed);
			activity.findImage.setBackgroundResource(R.drawable.frame_page_find_image);
			activity.userImage.setBackgroundResource(R.drawable.frame_page_user_image);
			activity.homeTab.setClickable(true);
			activity.homeTab.setSelected(false);
			activity.msgTab.setSelected(true);
			activity.findTab.setSelected(false);
			activity.userTab.setSelected(false);
			activity.userTab.setClickable(true);
			// The message tab is made unclickable while shown; the other three are enabled again.
			activity.msgTab.setClickable(false);
			activity.findTab.setClickable(true);
			activity.homeText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.msgText.setTextColor(Color.parseColor(activity.getString(R.color.white)));
			activity.findText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
			activity.userText.setTextColor(Color.parseColor(activity.getString(R.color.zhu_ye_bottom_text_unselect_color)));
		}
		
		
		
	}

}
