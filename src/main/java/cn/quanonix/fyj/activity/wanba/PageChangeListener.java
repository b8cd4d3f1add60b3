/*
 * Keeps the page indicator of FatieTupianActivity in step with its ViewPager; only scroll-state
 * changes update it.
 */
package cn.quanonix.fyj.activity.wanba;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {
	final FatieTupianActivity activity;

	PageChangeListener(FatieTupianActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int state) {
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	/**
	 * The indicator is 1-based. Item 0 shows "1/" followed by pagerAdapter.getCount().
	 */
	public void onPageScrollStateChanged(int position) {
		// The argument is a scroll state, not a page, so the page is read from the pager: current
		// item 2 of 5 pages shows "3/5".
		this.activity.pageIndicator.setText(new StringBuilder(String
				.valueOf(1 + this.activity.viewPager.getCurrentItem())).append("/")
				.append(this.activity.pagerAdapter.getCount()).toString());
	}
}
