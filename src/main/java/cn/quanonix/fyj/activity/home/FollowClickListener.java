/*
 * On click, passes the fragment's current following flag and viewed userId to toggleFollow,
 * reading both at click time.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

/**
 * 切换关注状态
 */
class FollowClickListener implements View.OnClickListener {

    final MeFragment owner;

    FollowClickListener(MeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.toggleFollow(owner.following,owner.userId);
    }

}
