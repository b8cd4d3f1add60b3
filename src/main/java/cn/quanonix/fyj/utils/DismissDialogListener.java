/*
 * Click listener that dismisses its dialog; the share dialog attaches it to the view with id
 * white.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框的监听器
 */
class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
