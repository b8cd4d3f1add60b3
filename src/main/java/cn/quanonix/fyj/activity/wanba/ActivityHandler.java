/*
 * Drives the recording timer and the vibration cue of FaTieActivity. A tick message adds one to
 * recordSeconds, shows it with a trailing quote mark and reposts itself one second later, so
 * counting stops once isRecording is false; a vibrate message plays vibratePattern once.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import java.lang.ref.WeakReference;

//录音计时与振动提示的处理
class ActivityHandler extends Handler {
	/**
	 * Weak, so pending delayed messages do not keep a closed activity alive; once it is collected,
	 * every message is ignored.
	 */
	WeakReference activityRef;

	public ActivityHandler(FaTieActivity activity) {
		activityRef = new WeakReference<FaTieActivity>(
				activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activityRef.get() != null) {
			if (msg.what == ((FaTieActivity) activityRef
					.get()).recordTickMsg
					&& ((FaTieActivity) activityRef
							.get()).isRecording) {
				// 正在录音且未中断
				((FaTieActivity) activityRef.get()).recordSeconds++;
				if (((FaTieActivity) activityRef.get()).recordSeconds > 60 * 1000) {
					((FaTieActivity) activityRef.get()).recordSeconds = 60 * 1000;
				}
				if (((FaTieActivity) activityRef.get()).recLengthText != null) {
					((FaTieActivity) activityRef.get()).recLengthText
							.setText(new StringBuilder(
									String.valueOf(((FaTieActivity) activityRef
											.get()).recordSeconds)).append("\"")
									.toString());
				}
				sendEmptyMessageDelayed(
						((FaTieActivity) activityRef.get()).recordTickMsg,
						1000);
			} else if (msg.what == ((FaTieActivity) activityRef
					.get()).vibrateMsg) {
				// The Vibrator is fetched on first use and kept on the activity; repeat index -1
				// plays the pattern a single time.
				if (((FaTieActivity) activityRef.get()).vibrator == null) {
					((FaTieActivity) activityRef.get()).vibrator = (Vibrator) ((FaTieActivity) activityRef
							.get()).getSystemService(Context.VIBRATOR_SERVICE);
				}
				((FaTieActivity) activityRef.get()).vibrator
						.vibrate(
								((FaTieActivity) activityRef
										.get()).vibratePattern, -1);
			}
		}
	}
}
