package cn.quanonix.fyj.localpic;

import android.support.v4.view.ae;
import android.view.View;
import android.view.ViewGroup;

class PicPagerAdapter extends ae {
	final ShowPicsActivity activity;

	PicPagerAdapter(ShowPicsActivity pActivity) {
		activity = pActivity;
	}

	@Override
	public Object a(ViewGroup container, int position) {
		// Pages are prebuilt views from pageViews. Each view is added to the container and
		// returned as its own key, which the identity check relies on.
		View v = (View) activity.pageViews.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		// The view leaves the container but stays in pageViews, so it can be added again.
		container.removeView((View) activity.pageViews.get(position));
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public int b() {
		return activity.pageViews.size();
	}

}
