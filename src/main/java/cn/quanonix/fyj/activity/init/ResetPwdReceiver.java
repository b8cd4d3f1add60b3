/*
 * Finishes ChongZhiMiMaFirstStepActivity when a broadcast with the action
 * "cn.quanonix.fyj.reset_pwd" arrives; every other action is ignored.
 */
package cn.quanonix.fyj.activity.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetPwdReceiver extends BroadcastReceiver {
    final ChongZhiMiMaFirstStepActivity activity;

    ResetPwdReceiver(ChongZhiMiMaFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String resetAction = "cn.quanonix.fyj.reset_pwd";
        // Calling equals on the constant keeps a null action from throwing.
        if (resetAction.equals(action)) {
            activity.finish();
        }
    }
}
