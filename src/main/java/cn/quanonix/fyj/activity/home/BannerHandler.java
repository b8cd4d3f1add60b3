/*
 * Drives banner auto-scroll: each message advances the pager one page and schedules the next
 * message.
 */
package cn.quanonix.fyj.activity.home;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final ChannelFragment owner;
	@Override
	public void handleMessage(Message message) {
		// With 3 banners on page 2, (2 + 1) % 3 gives 0, so the pager wraps back to the first
		// page; the banner list must be non-empty here.
		int current = (owner.bannerPager.getCurrentItem() + 1)
				% owner.banners.getResults().size();
		owner.bannerPager.setCurrentItem(current, true);
		owner.scheduleAutoScroll();
	}

	BannerHandler(ChannelFragment owner) {
		this.owner = owner;
	}
}
