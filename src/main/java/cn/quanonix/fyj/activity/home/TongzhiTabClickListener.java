/*
 * Switches MessageHomeFragment to the tongzhi tab, swapping button states and backgrounds and
 * showing tongzhiFragment in place of xiaoxiFragment.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.R;

class TongzhiTabClickListener implements View.OnClickListener {
	final MessageHomeFragment fragment;

	TongzhiTabClickListener(MessageHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		// Raising the index first makes the first tongzhi switch pass 1, which adds the fragment.
		// For example, 0 becomes 1 and then 2 after the switch.
		fragment.tabIndex++;
		fragment.xiaoxiButton.setClickable(true);
		fragment.xiaoxiButton.setSelected(false);
		fragment.xiaoxiButton.setBackgroundResource(R.drawable.xiaoxi_home_image_normal);
		fragment.tongzhiButton.setBackgroundResource(R.drawable.tongzhi_home_image_pressed);
		fragment.tongzhiButton.setSelected(true);
		fragment.tongzhiButton.setClickable(false);
		fragment.switchTab(fragment.tongzhiFragment, R.id.tongzhi_btn, fragment.tabIndex, fragment.xiaoxiFragment);
		fragment.tabIndex++;
	}
}
