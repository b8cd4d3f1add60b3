/*
 * Pages ShowPicsActivity's prebuilt pageViews list in a ViewPager. Each page is always the same
 * View object: it is added to the container when instantiated and removed when destroyed, so views
 * are reused rather than recreated.
 */
package cn.quanonix.fyj.localpic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PicPagerAdapter extends PagerAdapter {
	final ShowPicsActivity activity;

	PicPagerAdapter(ShowPicsActivity pActivity) {
		activity = pActivity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = (View) activity.pageViews.get(position);
		// A view can have only one parent, so destroyItem must remove it before the pager adds it
		// again.
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) activity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

}
