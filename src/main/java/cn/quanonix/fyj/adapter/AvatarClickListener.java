/*
 * Handles a tap on a fan row's avatar: the user's own avatar opens GeRenZiLiaoActivity, and any
 * other avatar is passed to the hosting SearchActivity's openUserProfile.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.wanba.SearchActivity;

class AvatarClickListener implements View.OnClickListener {
    private String userId;
    private int position;
    final FansListAdapter owner;

    public AvatarClickListener(FansListAdapter owner, String userId, int position) {
        this.owner = owner;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to SearchActivity in both branches, so the adapter has to be hosted
        // by that activity.
        if (owner.context != null) {
            if (userId.equals(owner.currentUserId)) {
                Intent profile = new Intent((SearchActivity)owner.context, GeRenZiLiaoActivity.class);
                owner.context.startActivity(profile);
            }
            else
                ((SearchActivity)owner.context).openUserProfile(userId);
        }
    }
}
