/*
 * Opens the person popup for one post. It decides whether the post belongs to another user by
 * comparing the current user id with the author id, then loads five label strings and passes them
 * to a PopupActionCallback. That callback, and the listeners it creates, later read this object's
 * state fields, post id, position and owner.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.PersonPopupHelper;

class FollowClickListener2 implements View.OnClickListener {
    final PostListAdapter owner;
    int position;
    int favoriteState;
    int followState;
    String userId;
    String postId;

    /**
     * The argument order matters: state goes to favoriteState and state2 goes to followState.
     */
    public FollowClickListener2(PostListAdapter owner, int state, int state2, String userId, String postId, int position) {
        this.owner = owner;
        this.userId = userId;
        this.postId = postId;
        this.position = position;
        this.followState = state2;
        this.favoriteState = state;
    }

    @Override
    public void onClick(View arg0) {
        boolean isOtherPost = !owner.currentUserId.equals(userId);

        String fav1 = owner.context.getString(R.string.shoucang);
        String fav2 = owner.context.getString(R.string.guanzhu_text);
        String cancelFav1 = owner.context.getString(R.string.quxiaoshoucang_text);
        String cancelFav2 = owner.context.getString(R.string.quxiaoguanzhu_text);
        String del = owner.context.getString(R.string.shanchu_text);

        // The labels are resolved here, so the callback never reads resources itself.
        PopupActionCallback listener = new PopupActionCallback(this, isOtherPost, fav1, cancelFav1, del, fav2, cancelFav2);
        // Show popup
        PersonPopupHelper.showPersonPopup(isOtherPost, owner.context, arg0, listener);
    }
}
