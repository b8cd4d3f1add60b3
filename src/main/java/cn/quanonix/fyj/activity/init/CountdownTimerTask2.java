/*
 * Posts code 3 to the activity's handler while countdown stays positive and code 2 once it is zero
 * or less, so all view changes happen on the handler thread. Example: countdown 2 yields 3, 3,
 * then 2.
 */
package cn.quanonix.fyj.activity.init;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask2 extends TimerTask {
    final ChongZhiMiMaSecondStepActivity activity;

    CountdownTimerTask2(ChongZhiMiMaSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown > 0) {
            Message message = activity.handler.obtainMessage();
            message.what = 3;
            message.sendToTarget();
        } else {
            Message message = activity.handler.obtainMessage();
            message.what = 2;
            message.sendToTarget();
        }
    }
}
