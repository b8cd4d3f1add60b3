/*
 * Drives the resend button on the handler's thread from integer message codes. The button is made
 * unclickable while counting, its label is rewritten on each tick, and it is made clickable again
 * with its original label when the count ends.
 */
package cn.quanonix.fyj.activity.init;

import android.os.Handler;
import android.os.Message;

class CountdownHandler2 extends Handler {
    final ChongZhiMiMaSecondStepActivity activity;

    CountdownHandler2(ChongZhiMiMaSecondStepActivity activity) {
        this.activity = activity;
    }

    // 1: countdown started, 2: countdown reset, 3: one second elapsed
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1:
                activity.resendButton.setClickable(false);
                activity.resendButton.setText("重新发送(" + activity.countdown + ")");
                break;

            case 2:
                activity.resendButton.setClickable(true);
                // Setting 60 here lets the next countdown start from a full minute. Cancelling the
                // timer stops the tick task, which would otherwise see a positive count again and
                // keep posting code 3.
                activity.countdown = 60;
                activity.resendButton.setText("获取验证码");
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }
                break;

            case 3:
                activity.countdown -= 1;
                activity.resendButton.setText("重新发送(" + activity.countdown + ")");
                break;

            default:
                break;
        }
    }
}
