/*
 * Keeps the header pager's dot indicator in step with the selected page by passing each selected
 * index to MeFragment.setDotIndex; scroll progress and state changes are ignored.
 */
package cn.quanonix.fyj.activity.home;

import android.support.v4.view.ViewPager;

class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {
    final MeFragment fragment;

    ProfilePageChangeListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        fragment.setDotIndex(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
