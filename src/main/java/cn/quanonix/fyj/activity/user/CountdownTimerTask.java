/*
 * Timer tick that asks the activity's handler to decrement the countdown while it is above zero,
 * and to reset the button once it reaches zero.
 */
package cn.quanonix.fyj.activity.user;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final BindSendCodeActivity activity;

	CountdownTimerTask(BindSendCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// At a count of 1, a tick sends code 3 and the count drops to 0; the next tick sends code
		// 2.
		if (activity.countdown > 0) {
			Message msg = activity.handler
					.obtainMessage();
			msg.what = 3;
			msg.sendToTarget();
		} else {
			Message msg = activity.handler
					.obtainMessage();
			msg.what = 2;
			msg.sendToTarget();
		}
	}
}
