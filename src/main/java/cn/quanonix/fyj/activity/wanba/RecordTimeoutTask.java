/*
 * Runs on the Timer thread at the recording limit; clearing isRecording first makes a later finger
 * release return early, and the stop work is posted to the UI thread.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;

import java.util.TimerTask;

class RecordTimeoutTask extends TimerTask {
   View anchorView;
   final XuanTieXiangQingActivity activity;

   public RecordTimeoutTask(XuanTieXiangQingActivity activity, View anchorView) {
      this.activity = activity;
      this.anchorView = anchorView;
   }

   @Override
   public void run() {
      if(this.activity.isRecording) {
         this.activity.isRecording = false;
         this.activity.runOnUiThread(new RecordTimeoutRunnable(this));
      }
   }
}
