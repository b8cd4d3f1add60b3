/*
 * Keeps the indicator dots and the title text in step with the banner pager: on each page
 * selection it presses the matching dot and shows that banner's getOrderId value as the title.
 */
package cn.quanonix.fyj.activity.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.quanonix.fyj.model.OrderRecord;

class BannerPageChangeListener implements OnPageChangeListener {
	final ChannelFragment owner;

	@Override
	public void onPageSelected(int position) {
		owner.selectDot(position);
		owner.bannerTitle.setText(((OrderRecord) owner.banners.getResults()
				.get(position)).getOrderId());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	BannerPageChangeListener(ChannelFragment owner) {
		this.owner = owner;
	}
}
