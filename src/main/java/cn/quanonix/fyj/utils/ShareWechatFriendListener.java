/*
 * Click listener for the WeChat friend button: it calls the ShareCallback's friend hook first and
 * then dismisses the dialog, so the hook runs while the dialog is still showing.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 分享到微信好友的监听器
 */
class ShareWechatFriendListener implements View.OnClickListener {
    private final ShareCallback callback;
    private final Dialog dialog;

    ShareWechatFriendListener(ShareCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onWechatFriendShare();
        dialog.dismiss();
    }
}
