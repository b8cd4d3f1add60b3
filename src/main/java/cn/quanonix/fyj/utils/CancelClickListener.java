/*
 * Click listener that only dismisses the dialog it was given; the share dialog uses it for its
 * cancel button.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 取消分享的监听器
 */
class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
