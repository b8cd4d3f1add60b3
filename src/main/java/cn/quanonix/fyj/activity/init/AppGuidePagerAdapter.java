/*
 * Builds one guide page per image resource for a ViewPager in AppGuideActivity. Each call to
 * instantiateItem inflates the item layout, sets the page image as a background and adds the view
 * to the container. destroyItem removes that same view again. isViewFromObject matches by
 * identity, because the key returned for each page is the view itself.
 */
package cn.quanonix.fyj.activity.init;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

class AppGuidePagerAdapter extends PagerAdapter {
	private View currentView;

	final AppGuideActivity activity;

	private LayoutInflater inflater;

	private int[] guideImages;

	public AppGuidePagerAdapter(AppGuideActivity activity, int[] guideImages) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity.getApplicationContext());
		this.guideImages = guideImages;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with a null parent, so the view is added to the container by hand below.
		// currentView is overwritten on every call and only holds the most recently built page.
		currentView = inflater.inflate(R.layout.app_guide_activity_pager_item_layout, null);

		ImageView guideImage = (ImageView) currentView.findViewById(R.id.guide_image);
		guideImage.setBackgroundResource(guideImages[position]);

		Button nextBtn = (Button) currentView.findViewById(R.id.next_step_btn);

		// 只有最后一页显示进入按钮
		if (position == 3) {
			// Only the page at index 3 gets a click handler, built with this adapter so it can
			// reach the activity. Other pages hide the button with INVISIBLE, which keeps its
			// space in the layout.
			nextBtn.setOnClickListener(new ToLoginClickListener(this));

		} else {
			nextBtn.setVisibility(View.INVISIBLE);
		}

		((ViewPager) container).addView(currentView);
		return currentView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// The page count equals the number of image resources passed to the constructor.
		return guideImages.length;
	}
}
