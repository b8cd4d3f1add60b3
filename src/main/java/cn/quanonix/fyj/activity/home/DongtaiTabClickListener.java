/*
 * Switches WanbaHomeFragment to its dongtai tab: it swaps button states and backgrounds, then asks
 * the fragment to show dongtaiFragment in place of pingdaoFragment.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.R;

class DongtaiTabClickListener implements View.OnClickListener {
	final WanbaHomeFragment fragment;

	DongtaiTabClickListener(WanbaHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {

		// tabIndex is raised before switchTab so the first switch after the default tab passes 1,
		// which adds dongtaiFragment. For example, 0 becomes 1 for the switch and ends at 2.
		fragment.tabIndex++;
		fragment.pingdaoButton.setClickable(true);
		fragment.pingdaoButton.setSelected(false);
		fragment.pingdaoButton
				.setBackgroundResource(R.drawable.zhuye_pindao_image_normal);
		fragment.dongtaiButton
				.setBackgroundResource(R.drawable.zhuye_dongtai_image_pressed);
		fragment.dongtaiButton.setSelected(true);
		fragment.dongtaiButton.setClickable(false);
		fragment.switchTab(fragment.dongtaiFragment, R.id.dongtai_btn, fragment.tabIndex, fragment.pingdaoFragment);
		fragment.tabIndex++;
	}
}
