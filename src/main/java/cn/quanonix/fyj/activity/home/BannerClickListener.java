/*
 * Opens BannerWebActivity for a tapped banner page. It reads the banner index from the view tag
 * that BannerPagerAdapter.instantiateItem sets, and passes that record's getRemark value as the
 * url extra.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.quanonix.fyj.activity.init.BannerWebActivity;
import cn.quanonix.fyj.model.OrderRecord;

class BannerClickListener implements OnClickListener {
	final BannerPagerAdapter owner;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.owner.getActivity(),
				BannerWebActivity.class);
		intent.putExtra("url", ((OrderRecord) owner.banners.getResults()
				.get((Integer) v.getTag())).getRemark());
		owner.owner.startActivity(intent);
	}

	BannerClickListener(BannerPagerAdapter owner) {
		this.owner = owner;
	}
}
