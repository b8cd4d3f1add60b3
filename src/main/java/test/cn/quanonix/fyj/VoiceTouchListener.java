/*
 * Runs press-to-talk. A press starts recording for demo_user_0001 with the wake lock held and the
 * overlay shown. Moving toggles a cancel hint while the finger is above the view. Releasing either
 * sends the recording through sendVoiceFile or discards it. Returning true from a successful press
 * is what lets the later move and up events of the gesture arrive here.
 */
package test.cn.quanonix.fyj;

import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.quanonix.fyj.R;

class VoiceTouchListener implements View.OnTouchListener {
	final TestHuanXinActivity activity;

	VoiceTouchListener(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Without mounted external storage the press is refused, and returning false drops the
			// rest of the gesture.
			if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				Toast.makeText(activity, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
				return false;
			}

			try {
				v.setPressed(true);
				activity.wakeLock.acquire();
				if (VoicePlayer.isPlaying) {
					VoicePlayer.currentPlayer.stopPlaying();
				}
				
				activity.recordingContainer.setVisibility(View.VISIBLE);

				activity.voiceRecorder.startRecording(null, "demo_user_0001", activity);
			} catch (Exception e) {
				// A failed start undoes the steps above: pressed state, wake lock, recording and
				// overlay.
				e.printStackTrace();
				v.setPressed(false);
				if (activity.wakeLock.isHeld())
					activity.wakeLock.release();
				if (activity.voiceRecorder != null)
					activity.voiceRecorder.discardRecording();
				activity.recordingContainer.setVisibility(View.INVISIBLE);
				return false;
			}

			return true;
		case MotionEvent.ACTION_MOVE: {
			// Touch y is relative to the view, so a negative y means the finger slid above its top
			// edge.
			if (event.getY() < 0) {
				activity.hintText.setText("松开手指，取消发送");
				activity.hintText.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				activity.hintText.setText("手指上滑，取消发送");
				activity.hintText.setBackgroundColor(Color.TRANSPARENT);
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (event.getY() < 0) {
				// discard the recorded audio.
				activity.voiceRecorder.discardRecording();

			} else {
				// stop recording and send voice file
				try {
					// A result above 0 is sent as decimal text, so 3 becomes "3". A result of
					// -1011 shows the no-permission toast, and any other value, such as 0, counts
					// as too short.
					int length = activity.voiceRecorder.stopRecoding();
					if (length > 0) {
						activity.sendVoiceFile(activity.voiceRecorder.getVoiceFilePath(),
								activity.voiceRecorder.getVoiceFileName("demo_user_0001"),
								Integer.toString(length), false);
					} else if (length == -1011) {
						Toast.makeText(activity.getApplicationContext(), "无录音权限", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity.getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, "发送失败，请检测服务器是否连接",
							Toast.LENGTH_SHORT).show();
				}

			}
			return true;
		// Other actions, such as cancel, hide the overlay, release the wake lock and discard, but
		// leave the pressed state unchanged.
		default:
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (activity.voiceRecorder != null)
				activity.voiceRecorder.discardRecording();
			return false;
		}
	}
}
