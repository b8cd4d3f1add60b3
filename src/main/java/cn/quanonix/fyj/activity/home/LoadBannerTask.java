/*
 * Fetches the banner list for ChannelFragment using element 1 of the stored user info. Then, on
 * the UI thread, it stores the list in the fragment, starts auto-scroll, sets the first title,
 * installs a BannerPagerAdapter and shows one indicator dot per banner. A failure only shows a
 * toast and leaves the pager without an adapter.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;
import android.view.View;

import cn.quanonix.fyj.model.OrderRecord;
import cn.quanonix.fyj.model.SearchResultList;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class LoadBannerTask extends AsyncTask<String, Void, SearchResultList> {
	final ChannelFragment owner;

	LoadBannerTask(ChannelFragment owner) {
		this.owner = owner;
	}

	protected SearchResultList loadData(String... params) {
		return owner.service.getBannerList(UserInfoPrefs
				.getUserInfo(owner.getActivity())[1]);
	}

	protected void handleResult(SearchResultList result) {
		// Clears any toast still showing before a new one may be posted.
		ToastUtils.cancel();
		if (result == null) {
			ToastUtils.show(owner.getActivity(), "网络异常，请检查网络！");
		} else if (result.getCode() != 1) {
			ToastUtils.show(owner.getActivity(), result.getMessage());
		} else {
			owner.banners = result;// 设置数据
			// Auto-scroll starts only on success with banners, so BannerHandler never runs before
			// banners is set or with none.
			// The title starts with the first banner, matching page 0.
			if (!owner.banners.getResults().isEmpty()) {
				owner.scheduleAutoScroll();// 开启幻灯片动画
				owner.bannerTitle.setText(((OrderRecord) owner.banners.getResults().get(0)).getOrderId());
			}
			// Keeping as many offscreen pages as there are banners means every page stays
			// instantiated once it has been created.
			owner.bannerPager
					.setOffscreenPageLimit(owner.banners.getResults().size());// 设置缓存数量
			owner.bannerPager.setAdapter(new BannerPagerAdapter(owner,owner.banners));
			// Only counts 1 to 5 make dots visible, that many from dot1 upward; a count of 0 or
			// above 5 leaves all dots as the layout set them.
			switch (owner.banners.getResults().size()) {
			case 5:
				owner.dot1.setVisibility(View.VISIBLE);
				owner.dot2.setVisibility(View.VISIBLE);
				owner.dot3.setVisibility(View.VISIBLE);
				owner.dot4.setVisibility(View.VISIBLE);
				owner.dot5.setVisibility(View.VISIBLE);
				break;
			case 4:
				owner.dot1.setVisibility(View.VISIBLE);
				owner.dot2.setVisibility(View.VISIBLE);
				owner.dot3.setVisibility(View.VISIBLE);
				owner.dot4.setVisibility(View.VISIBLE);
				break;
			case 3:
				owner.dot1.setVisibility(View.VISIBLE);
				owner.dot2.setVisibility(View.VISIBLE);
				owner.dot3.setVisibility(View.VISIBLE);
				break;
			case 2:
				owner.dot1.setVisibility(View.VISIBLE);
				owner.dot2.setVisibility(View.VISIBLE);
				break;
			case 1:
				owner.dot1.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	protected SearchResultList doInBackground(String... params) {
		return loadData(params);
	}

	@Override
	protected void onPostExecute(SearchResultList result) {
		handleResult(result);
	}
}
