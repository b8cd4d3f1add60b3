/*
 * Closes a dialog on click and passes the year, month and day held in ScreenUtils to a
 * PlaybackListener.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

import cn.quanonix.fyj.model.PlaybackListener;

class ConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final PlaybackListener callback;

    ConfirmClickListener(Dialog dialog, PlaybackListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View clickedView) {
        // Dismissed before the callback runs; ScreenUtils.day is the value WheelSizeListener sets.
        dialog.dismiss();
        callback.onProgress(ScreenUtils.year, ScreenUtils.month, ScreenUtils.day);
    }
}
