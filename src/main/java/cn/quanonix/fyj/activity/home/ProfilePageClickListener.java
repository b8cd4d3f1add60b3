/*
 * Lets the profile owner change their avatar by tapping a header page.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;

class ProfilePageClickListener implements View.OnClickListener {
    final HeaderPagerAdapter adapter;

    ProfilePageClickListener(HeaderPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The avatar dialog opens only when userId and uid compare equal with ==, and it requires
        // the host activity to be a GeRenZiLiaoActivity.
        if (adapter.fragment.userId == adapter.fragment.uid) {
            ((GeRenZiLiaoActivity) adapter.fragment.getActivity()).showAvatarDialog();
        }
    }
}
