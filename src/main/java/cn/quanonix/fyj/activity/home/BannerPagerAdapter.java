/*
 * Supplies one banner page per record in the shared SearchResultList. Each page inflates the
 * banner layout, loads the record's getCreatedAt value as its image, and carries its index as a
 * tag for BannerClickListener.
 */
package cn.quanonix.fyj.activity.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.OrderRecord;
import cn.quanonix.fyj.model.SearchResultList;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.view.viewutils.RoundCornerImageView;

class BannerPagerAdapter extends PagerAdapter {
	final ChannelFragment owner;
	SearchResultList banners;
	private LayoutInflater inflater;
	/**
	 * These fields are overwritten on every instantiateItem call, so they hold only the most
	 * recently built page.
	 */
	private RoundCornerImageView imageView;
	private View currentView;

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		currentView = inflater.inflate(R.layout.wanba_zhuye_banner_layout,
				null);
		imageView = (RoundCornerImageView) currentView
				.findViewById(R.id.banner_image);
		imageView.setMinimumWidth(ScreenUtils
				.getScreenSize(owner.getActivity())[0]);
		ImageLoaderHelper.displayImage(imageView, ((OrderRecord) banners.getResults()
				.get(position)).getCreatedAt());
		// BannerClickListener reads this tag back to find which banner was tapped.
		currentView.setTag(position);
		currentView.setOnClickListener(new BannerClickListener(this));
		((ViewPager) container).addView(currentView);
		return currentView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public BannerPagerAdapter(ChannelFragment owner, SearchResultList banners) {
		this.owner = owner;
		this.banners = banners;
		inflater = LayoutInflater.from(owner.getActivity());
	}

	@Override
	public int getCount() {
		// The page count follows the banner list size, so an empty list yields no pages.
		return banners.getResults().size();
	}

}
