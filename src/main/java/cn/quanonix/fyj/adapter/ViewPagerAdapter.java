/*
 * Pages through a fixed list of prebuilt views using the View-container overloads. instantiateItem
 * adds the page and returns the view itself as its key, so isViewFromObject can compare by
 * identity.
 */
package cn.quanonix.fyj.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List pages;

	public ViewPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));

		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
