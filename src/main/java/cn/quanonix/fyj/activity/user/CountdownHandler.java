/*
 * Drives the resend-code button countdown on the main thread from message codes: 1 locks the
 * button and shows the count, 3 decrements and redraws it, and 2 unlocks it, resets the count to
 * 60 and cancels the timer.
 */
package cn.quanonix.fyj.activity.user;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final BindSendCodeActivity activity;

	CountdownHandler(BindSendCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.sendCodeBtn.setClickable(false);
			activity.sendCodeBtn.setText(activity.sendCodeText + "(" + activity.countdown
					+ ")");
			break;
		case 2:
			activity.sendCodeBtn.setClickable(true);
			activity.countdown = 60;
			activity.sendCodeBtn.setText(activity.sendCodeText);
			if (activity.countdownTimer != null)
				activity.countdownTimer.cancel();
			break;
		case 3:
			// Example: a countdown of 60 becomes 59, and the button reads sendCodeText followed by
			// "(59)".
			activity.countdown--;
			activity.sendCodeBtn.setText(activity.sendCodeText + "(" + activity.countdown
					+ ")");
			break;
		}
	}
}
