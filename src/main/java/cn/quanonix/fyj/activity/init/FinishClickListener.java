/*
 * Closes the registration activity when its view is clicked, returning to the screen beneath it on
 * the back stack.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RegisterFirstStepActiviyt owner;

    FinishClickListener(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        owner = registerFirstStepActiviyt;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
