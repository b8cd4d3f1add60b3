/*
 * Handles a tap on the popup's favorite row. For another user's post it calls toggleFavorite with
 * true when favoriteState is 0; for the user's own post it calls deletePost. Either way it then
 * dismisses the popup.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
    final PopupActionCallback callback;
    private final boolean isOtherPost;
    private final PopupWindow window;

    PopupConfirmListener(
            PopupActionCallback popupActionCallback,
            boolean isOtherPost,
            PopupWindow window) {
        this.callback = popupActionCallback;
        this.isOtherPost = isOtherPost;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if(isOtherPost)
        callback.listener.owner.toggleFavorite(callback.listener.position, callback.listener.favoriteState == 0, callback.listener.postId);
        else callback.listener.owner.deletePost(callback.listener.position,callback.listener.postId);
        // Dismissal follows the action in both branches.
        window.dismiss();
    }

}
