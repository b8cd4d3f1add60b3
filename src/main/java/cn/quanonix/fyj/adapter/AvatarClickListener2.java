/*
 * Forwards an avatar tap in the ranking list to the hosting activity, passing the user id captured
 * when the row was bound.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.activity.wanba.PaiHangBangActivity;

class AvatarClickListener2 implements View.OnClickListener {
    final LevelListAdapter owner;
    private String userId;

    public AvatarClickListener2(LevelListAdapter levellistadapter, String userId) {
        owner = levellistadapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter to be built with a PaiHangBangActivity; a null context
        // makes the tap do nothing.
        if (owner.context != null) {
            ((PaiHangBangActivity) owner.context).openUserProfile(userId);
        }

    }
}
