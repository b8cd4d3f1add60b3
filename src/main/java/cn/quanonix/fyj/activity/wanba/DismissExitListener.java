/*
 * Click handler for an exit prompt: it closes the given NiftyDialog and then finishes the owning
 * FyjMainFrameActivity.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;

import cn.quanonix.fyj.utils.NiftyDialog;

class DismissExitListener implements android.view.View.OnClickListener {
    final FyjMainFrameActivity activity;
    private final NiftyDialog dialog;
    DismissExitListener(FyjMainFrameActivity activity, NiftyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish() keeps the dialog from outliving its activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
