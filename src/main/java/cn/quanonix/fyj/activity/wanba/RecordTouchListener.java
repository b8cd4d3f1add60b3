/*
 * Press-to-record button for FaTieActivity: a press queues the vibrate cue 500 ms ahead and starts
 * recording; a release or cancel ends it.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;

import cn.quanonix.fyj.utils.ToastUtils;

//语音录制的touch监听器
class RecordTouchListener implements View.OnTouchListener {

	final FaTieActivity activity;

	RecordTouchListener(FaTieActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.handler.sendEmptyMessageDelayed(activity.vibrateMsg, 500);
			activity.startRecording();
			activity.recordStartTime = System.currentTimeMillis();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Pending ticks and an unplayed vibrate are dropped; the stop itself runs later from
			// the handler's queue.
			activity.handler.removeMessages(activity.recordTickMsg);
			activity.handler.removeMessages(activity.vibrateMsg);
			activity.handler.post(new RecordStopRunnable(this));
			// A hold under 800 ms, such as 600, still stops but warns that it was too short.
			if (System.currentTimeMillis() - activity.recordStartTime < 800) {
				ToastUtils.showToast(
						activity.getApplicationContext(), "录制时间过短");
			}
			activity.isRecording = false;
		}
		// True keeps the later move and up events coming here.
		return true;
	}
}
