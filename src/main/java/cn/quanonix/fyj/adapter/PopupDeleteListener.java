/*
 * Handles a tap on the report row: it calls owner.sendComment with the post id and dismisses the
 * popup.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.PopupWindow;

class PopupDeleteListener implements View.OnClickListener {
    final PopupActionCallback callback;
    private final PopupWindow window;

    PopupDeleteListener(
            PopupActionCallback popupActionCallback,
            PopupWindow window) {
        this.callback = popupActionCallback;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        callback.listener.owner.sendComment(callback.listener.postId);
        window.dismiss();
    }

}
