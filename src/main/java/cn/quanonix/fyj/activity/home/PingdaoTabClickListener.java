/*
 * Switches WanbaHomeFragment back to its pingdao tab: it marks pingdao selected and unclickable,
 * re-enables dongtai, and shows pingdaoFragment in place of dongtaiFragment.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.R;

class PingdaoTabClickListener implements View.OnClickListener {
	final WanbaHomeFragment fragment;

	PingdaoTabClickListener(WanbaHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {

		fragment.pingdaoButton.setSelected(true);
		fragment.dongtaiButton
				.setBackgroundResource(R.drawable.zhuye_dongtai_image_normal);
		fragment.pingdaoButton
				.setBackgroundResource(R.drawable.zhuye_pindao_image_pressed);
		fragment.dongtaiButton.setSelected(false);
		fragment.dongtaiButton.setClickable(true);
		fragment.pingdaoButton.setClickable(false);
		// This button is only clickable again after a dongtai click has left tabIndex at 2 or
		// more, so switchTab just hides and shows.
		fragment.switchTab(fragment.pingdaoFragment, R.id.pingdao_btn, fragment.tabIndex, fragment.dongtaiFragment);
		fragment.tabIndex++;
	}
}
