/*
 * Pages over a caller-supplied list of Fragments, returning the fragment at each position and the
 * list size as the page count.
 */
package cn.quanonix.fyj.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public FragmentListAdapter(android.support.v4.app.FragmentManager fm,
            ArrayList aFragments) {
        super(fm);
        this.fragments = aFragments;
    }

    private ArrayList fragments;

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so every page is rebuilt when the data changes
        return -2;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int positon) {
        // No fragments are created here, so the same instance comes back each time a position is
        // requested.
        return (Fragment) fragments.get(positon);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
