/*
 * Click listener for the Sina button: it calls the ShareCallback's Sina hook first and then
 * dismisses the dialog, so the hook runs while the dialog is still showing.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 分享到新浪的监听器
 */
class ShareSinaListener implements View.OnClickListener {
    private final ShareCallback callback;
    private final Dialog dialog;

    ShareSinaListener(ShareCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onSinaShare();
        dialog.dismiss();
    }
}
