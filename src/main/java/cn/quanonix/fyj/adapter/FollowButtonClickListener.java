/*
 * Sends a follow request for the row's user when its follow button is tapped; a captured status of
 * 0 asks to follow, and any other status asks to unfollow.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

class FollowButtonClickListener implements View.OnClickListener {
    private int followStatus;
    private int position;
    private String userId;
    final FansListAdapter owner;

    public FollowButtonClickListener(FansListAdapter owner, int state,
            int position, String userId) {
        this.owner = owner;
        this.followStatus = state;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        owner.requestFollow(followStatus == 0, userId, position);
    }
}
