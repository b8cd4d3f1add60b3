/*
 * Keeps the three content tabs in step with the content pager. On each selection it highlights the
 * matching tab background, tells the shown fragment to update its scroll state, and passes the tab
 * view to MeFragment.updateTabs. Index 0 expects a MyPublishFragment in fragments, index 1 an
 * AttentionFragment and index 2 a FansFragment.
 */
package cn.quanonix.fyj.activity.home;

import android.support.v4.view.ViewPager;

import cn.quanonix.fyj.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MeFragment fragment;

    TabPageChangeListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int index) {
        // Each case clears the other two backgrounds with resource 0, so only one tab is
        // highlighted at a time.
        switch (index) {
            case 0:
                fragment.publishLayout
                        .setBackgroundResource(R.drawable.geren_ziliao_biaoqian_item_back);
                fragment.followedLayout.setBackgroundResource(0);
                fragment.fansLayout.setBackgroundResource(0);
                ((MyPublishFragment) fragment.fragments.get(index)).updateScrollState();
                break;
            case 1:
                fragment.publishLayout.setBackgroundResource(0);
                fragment.followedLayout.setBackgroundResource(R.drawable.geren_ziliao_biaoqian_item_back);
                fragment.fansLayout.setBackgroundResource(0);
                ((AttentionFragment) fragment.fragments.get(index))
                        .updateScrollState();
                break;
            case 2:
                fragment.publishLayout.setBackgroundResource(0);
                fragment.followedLayout.setBackgroundResource(0);
                fragment.fansLayout.setBackgroundResource(R.drawable.geren_ziliao_biaoqian_item_back);
                ((FansFragment) fragment.fragments.get(index)).updateScrollState();
                break;
        }
        // This runs after the highlight and the scroll update for the selected index.
        fragment.updateTabs(fragment.tabViews[index]);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
