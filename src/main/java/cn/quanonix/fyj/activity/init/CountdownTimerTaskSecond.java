/*
 * Fires on a timer thread and sends the activity's handler either a countdown step or an end
 * signal, never touching the button itself.
 */
package cn.quanonix.fyj.activity.init;

import android.os.Message;

import java.util.TimerTask;

// 计时器倒计时任务
class CountdownTimerTaskSecond extends TimerTask {
    final RegisterSecondStepActiviyt activity;

    CountdownTimerTaskSecond(RegisterSecondStepActiviyt registerSecondStepActiviyt) {
        activity = registerSecondStepActiviyt;
    }

    @Override
    public void run() {
        // Example: at 2 two runs post code 3, taking the count to 0; the third run posts code 2
        // and the button shows its normal label again.
        if (activity.countdown > 0) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 3;
            msg.sendToTarget();
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            msg.sendToTarget();
        }
    }
}
