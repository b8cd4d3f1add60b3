/*
 * Handles a tap on the popup's follow row. For another user's post it calls owner.praise with the
 * position, true when followState is 0, and the author id; for the user's own post it calls
 * toggleFavorite with the favorite state. The popup is dismissed afterward.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class PopupToggleListener implements View.OnClickListener {
    final PopupActionCallback callback;
    private final boolean isOtherPost;
    private final PopupWindow window;

    PopupToggleListener(
            PopupActionCallback popupActionCallback,
            boolean isOtherPost,
            PopupWindow window) {
        this.callback = popupActionCallback;
        this.isOtherPost = isOtherPost;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (isOtherPost)
            callback.listener.owner.praise(callback.listener.position, callback.listener.followState == 0, callback.listener.userId);
        else callback.listener.owner.toggleFavorite(callback.listener.position, callback.listener.favoriteState == 0, callback.listener.postId);
        window.dismiss();
    }
}
