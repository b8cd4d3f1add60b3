/*
 * Keeps a guide pager's indicator dots in step with the visible page by passing each newly
 * selected page index to AppGuideActivity.selectDot; scroll callbacks are left empty.
 */
package cn.quanonix.fyj.activity.init;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class AppGuidePageListener implements OnPageChangeListener {
    final AppGuideActivity activity;

    AppGuidePageListener(AppGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.selectDot(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
