/*
 * Clears the activity's exitPending flag when its timer fires, running on the java.util.Timer
 * thread.
 */
package cn.quanonix.fyj.activity.wanba;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	final FyjMainFrameActivity activity;
	ResetFlagTask(FyjMainFrameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.exitPending = false;
	}
}
