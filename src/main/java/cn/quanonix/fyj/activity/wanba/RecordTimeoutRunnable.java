/*
 * Does on the UI thread the stop-and-send step once the recording time limit passes, following the
 * release branch of VoiceTouchListener: it unpresses the anchor view, hides the recording UI,
 * releases the wake lock if held and stops the recorder.
 */
package cn.quanonix.fyj.activity.wanba;

import android.widget.Toast;
import android.view.View;

class RecordTimeoutRunnable implements Runnable {
   final RecordTimeoutTask timerTask;

   RecordTimeoutRunnable(RecordTimeoutTask timerTask) {
      this.timerTask = timerTask;
   }

   @Override
   public void run() {
      this.timerTask.anchorView.setPressed(false);
      this.timerTask.activity.recordingContainer.setVisibility(View.INVISIBLE);
      if(this.timerTask.activity.voiceWindow != null && this.timerTask.activity.voiceWindow.isShowing()) {
         this.timerTask.activity.voiceWindow.dismiss();
      }

      if(this.timerTask.activity.wakeLock.isHeld()) {
         this.timerTask.activity.wakeLock.release();
      }

      try {
         // A positive duration starts VoiceUploadTask with the duration as text; -1011 gets its
         // own message, and any other value is reported as too short. Any exception shows the
         // send-failure toast instead.
         int duration = this.timerTask.activity.voiceRecorder.stopRecoding();
         if(duration > 0) {
            (new VoiceUploadTask(this.timerTask.activity, duration + "")).execute(new String[0]);
            return;
         }

         if(duration == -1011) {
            Toast.makeText(this.timerTask.activity.getApplicationContext(), "无录音权限", Toast.LENGTH_SHORT).show();
            return;
         }

         Toast.makeText(this.timerTask.activity.getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
         return;
      } catch (Exception e) {
         e.printStackTrace();
         Toast.makeText(this.timerTask.activity, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
      }

   }
}
