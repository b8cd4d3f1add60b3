/*
 * Click listener for the QQ button: it calls the ShareCallback's QQ hook first and then dismisses
 * the dialog, so the hook runs while the dialog is still showing.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 监听器(分享到QQ)
 *
 */
class ShareQqListener implements View.OnClickListener {
    private final ShareCallback callback;
    private final Dialog dialog;

    ShareQqListener(ShareCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onQqShare();
        dialog.dismiss();
    }
}
