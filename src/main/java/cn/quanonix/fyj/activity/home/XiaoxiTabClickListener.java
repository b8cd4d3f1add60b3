/*
 * Switches MessageHomeFragment back to the xiaoxi tab, re-enabling tongzhi and showing
 * xiaoxiFragment in place of tongzhiFragment.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.R;

class XiaoxiTabClickListener implements View.OnClickListener {
	final MessageHomeFragment fragment;

	XiaoxiTabClickListener(MessageHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {

		fragment.xiaoxiButton.setSelected(true);
		fragment.tongzhiButton.setBackgroundResource(R.drawable.tongzhi_home_image_normal);
		fragment.xiaoxiButton.setBackgroundResource(R.drawable.xiaoxi_home_image_pressed);
		fragment.tongzhiButton.setSelected(false);
		fragment.tongzhiButton.setClickable(true);
		fragment.xiaoxiButton.setClickable(false);
		// pingdao_btn matches neither branch of this fragment's switchTab, so the fallback
		// animation is used, which is the same pair the xiaoxi_btn branch sets.
		fragment.switchTab(fragment.xiaoxiFragment, R.id.pingdao_btn, fragment.tabIndex, fragment.tongzhiFragment);
		fragment.tabIndex++;
	}
}
