package cn.quanonix.fyj.activity.wanba;

import android.support.v4.view.bn;

class PageChangeListener implements bn {
	final FatieTupianActivity activity;

	PageChangeListener(FatieTupianActivity activity) {
		this.activity = activity;
	}

	public void a(int state) {
	}

	public void a(int position, float offset, int offsetPixels) {
	}

	/**
	 * The indicator is 1-based. Item 0 shows "1/" followed by pagerAdapter.b().
	 */
	public void b(int position) {
		this.activity.pageIndicator.setText(new StringBuilder(String
				.valueOf(1 + this.activity.viewPager.getCurrentItem())).append("/")
				.append(this.activity.pagerAdapter.b()).toString());
	}
}
