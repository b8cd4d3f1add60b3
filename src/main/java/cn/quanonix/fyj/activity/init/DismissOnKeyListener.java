/*
 * Closes the dialog it is attached to on any key event, down or up, whatever the key.
 */
package cn.quanonix.fyj.activity.init;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnKeyListener implements DialogInterface.OnKeyListener {
    final RegisterFirstStepActiviyt owner;

    DismissOnKeyListener(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        owner = registerFirstStepActiviyt;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        // Returning false leaves the event unconsumed, so default key handling still runs after
        // the dismissal.
        return false;
    }
}
