/*
 * Applies countdown ticks to the resend button on the handler's thread, driven by message codes: 1
 * locks the button, 3 counts down one step, 2 restores it.
 */
package cn.quanonix.fyj.activity.init;

import android.os.Handler;
import android.os.Message;

// 倒计时Handler
class CountdownHandler extends Handler {
    final RegisterSecondStepActiviyt activity;

    CountdownHandler(RegisterSecondStepActiviyt registerSecondStepActiviyt) {
        activity = registerSecondStepActiviyt;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 防止短时间重复发送验证码
                activity.resendButton.setClickable(false);
                activity.resendButton.setText("重新发送(" + activity.countdown + ")");
                break;

            case 2: // 倒计时结束
                activity.resendButton.setClickable(true);
                // Resets the count so the next lock starts again from 60, and cancels the timer so
                // no further ticks arrive.
                activity.countdown = 60;
                activity.resendButton.setText("获取验证码");
                if (activity.countdownTimer != null) {
                    activity.countdownTimer.cancel();
                }
                break;

            case 3:
                // The decrement happens here, not in the timer task, so the shared count only
                // changes on the handler's thread.
                activity.countdown--;
                activity.resendButton.setText("重新发送(" + activity.countdown + ")");
                break;

            default:
                break;
        }
    }
}
