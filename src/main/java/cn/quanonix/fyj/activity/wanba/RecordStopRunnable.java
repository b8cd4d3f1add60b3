/*
 * Stops the recording of the listener's activity; RecordTouchListener posts it to the handler on
 * release.
 */
package cn.quanonix.fyj.activity.wanba;

class RecordStopRunnable implements Runnable {
	final RecordTouchListener owner;
	RecordStopRunnable(RecordTouchListener recordTouchListener) {
		this.owner = recordTouchListener;
	}

	@Override
	public void run() {
		owner.activity.stopRecording();
	}
}
