/*
 * Click listener for the WeChat circle button: it calls the ShareCallback's circle hook first and
 * then dismisses the dialog, so the hook runs while the dialog is still showing.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 分享到微信朋友圈的监听器
 */
class ShareWechatCircleListener implements View.OnClickListener {
    private final ShareCallback callback;
    private final Dialog dialog;

    ShareWechatCircleListener(ShareCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onWechatCircleShare();
        dialog.dismiss();
    }
}
