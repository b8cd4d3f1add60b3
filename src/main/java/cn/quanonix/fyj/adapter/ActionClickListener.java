/*
 * Forwards a click to its host's follow request, passing the user id and row position captured
 * when the listener was built.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    private String userId;
    private int type,position;
    final FollowActionHost owner;

    public ActionClickListener(FollowActionHost owner, int type,
            int position, String authorId) {
        this.owner = owner;
        this.type = type;
        this.position = position;
        this.userId = authorId;
    }

    @Override
    public void onClick(View v) {
        // A type of 0 is sent as true and any other value as false.
        owner.requestFollow(type == 0, userId, position);
    }
}
