/*
 * Drives hold-to-talk voice comments on the view it is attached to. A press starts the recorder,
 * shows the recording popup, takes the wake lock and arms a 60-second Timer; moving above the
 * view's top edge switches the hint to cancel mode; a release either discards the clip or stops it
 * and starts VoiceUploadTask. The activity's isRecording flag is shared with RecordTimeoutTask:
 * whichever of release and timeout clears it first does the stop, and the other returns without
 * stopping.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.VoiceConfig;
import cn.quanonix.fyj.utils.ConnectivityUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import java.util.Timer;

class VoiceTouchListener implements View.OnTouchListener {
   final XuanTieXiangQingActivity activity;

   VoiceTouchListener(XuanTieXiangQingActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // The bottom bar's screen position anchors the popup so it sits just above that bar, shifted
      // up by the popup's own height.
      int[] location = new int[2];
      this.activity.bottomLayout.getLocationOnScreen(location);
      switch(event.getAction()) {
         // pressed: start recording
         case 0:
            // Recording needs mounted external storage; without it a toast is shown and the touch
            // is not consumed. A press while ToastUtils.isBusy() is true is ignored as well.
            if(!ConnectivityUtils.isSdcardMounted()) {
               Toast.makeText(this.activity, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
            } else {
               if(!ToastUtils.isBusy()) {
                  try {
                     this.activity.setInteractive(false);
                     // These pass the current isRecording value, which is set true only at the end
                     // of this branch, after the recorder and timer start.
                     this.activity.leftLayout.setClickable(this.activity.isRecording);
                     this.activity.leftLayout.setFocusable(this.activity.isRecording);
                     this.activity.listView.setFocusable(this.activity.isRecording);
                     this.activity.listView.setEnabled(true);
                     view.setPressed(true);
                     this.activity.wakeLock.acquire();
                     if(VoiceConfig.isPlaying) {
                        VoiceConfig.player.stop();
                     }

                     this.activity.voiceWindow.showAtLocation(this.activity.bottomLayout, 0, location[0], location[1] - this.activity.voiceWindow.getHeight());
                     this.activity.recordingContainer.setVisibility(View.VISIBLE);
                     this.activity.voiceWindow.showAtLocation(this.activity.bottomLayout, 0, location[0], location[1] - this.activity.voiceWindow.getHeight());
                     this.activity.recordingHint.setText(this.activity.getString(R.string.move_up_to_cancel));
                     this.activity.recordingHint.setBackgroundColor(0);
                     this.activity.voiceRecorder.startRecording(null, this.activity.logTag, this.activity.getApplicationContext());
                     this.activity.refreshTimer = new Timer();
                     // stop the recording automatically after one minute
                     this.activity.refreshTimer.schedule(new RecordTimeoutTask(this.activity, view), 60000L);
                     // isRecording is set last, so a failure anywhere above leaves it false and
                     // the release branch returns early.
                     this.activity.isRecording = true;
                     return true;
                  } catch (Exception e) {
                     // Any failure undoes the partial setup: unpress, release the wake lock if
                     // held, discard the recording, hide the container and popup, then return
                     // false so the gesture is not consumed.
                     e.printStackTrace();
                     view.setPressed(false);
                     if(this.activity.wakeLock.isHeld()) {
                        this.activity.wakeLock.release();
                     }

                     if(this.activity.voiceRecorder != null) {
                        this.activity.voiceRecorder.discardRecording();
                     }

                     this.activity.recordingContainer.setVisibility(View.INVISIBLE);
                     if(this.activity.voiceWindow != null && this.activity.voiceWindow.isShowing()) {
                        this.activity.voiceWindow.dismiss();
                     }

                     Toast.makeText(this.activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                     return false;
                  }
               }

               return false;
            }

            return false;
         // released: send, or discard when released above the button
         case 1:
            // A release with no recording in progress, for example after the timeout already
            // stopped it, is consumed and ignored.
            if(!this.activity.isRecording) {
               return true;
            }

            this.activity.isRecording = false;
            // refreshTimer is cancelled here so its timeout task cannot stop a later recording.
            if(this.activity.refreshTimer != null && this.activity.commentHolder != null) {
               this.activity.commentHolder.cancel();
            }

            if(this.activity.refreshTimer != null) {
               this.activity.refreshTimer.cancel();
            }

            view.setPressed(false);
            this.activity.recordingContainer.setVisibility(View.INVISIBLE);
            if(this.activity.voiceWindow != null && this.activity.voiceWindow.isShowing()) {
               this.activity.voiceWindow.dismiss();
            }

            if(this.activity.wakeLock.isHeld()) {
               this.activity.wakeLock.release();
            }

            // getY is relative to this view, so a negative value means the finger was lifted above
            // its top edge; the clip is then discarded, matching the hint shown in the move
            // branch.
            if(event.getY() < 0.0F) {
               this.activity.voiceRecorder.discardRecording();
               return true;
            }

            try {
               // A positive duration starts the upload with the duration as text; -1011 and any
               // other non-positive value show separate messages. Every outcome consumes the
               // event.
               int duration = this.activity.voiceRecorder.stopRecoding();
               if(duration > 0) {
                  (new VoiceUploadTask(this.activity, duration + "")).execute(new String[0]);
               } else if(duration == -1011) {
                  Toast.makeText(this.activity.getApplicationContext(), "无录音权限", Toast.LENGTH_SHORT).show();
               } else {
                  Toast.makeText(this.activity.getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
               }

               return true;
            } catch (Exception e) {
               e.printStackTrace();
               Toast.makeText(this.activity, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
               return true;
            }
         // moved: show whether releasing would cancel
         case 2:
            // Uses the same above-the-top-edge test as the release branch, so the hint tells the
            // user what releasing will do.
            if(event.getY() < 0.0F) {
               this.activity.recordingHint.setText(this.activity.getString(R.string.release_to_cancel));
               this.activity.recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
               return true;
            } else {
               this.activity.recordingHint.setText(this.activity.getString(R.string.move_up_to_cancel));
               this.activity.recordingHint.setBackgroundColor(0);
               return true;
            }
         default:
            // Any other action, such as a cancel, tears everything down and discards the
            // recording, returning false.
            this.activity.isRecording = false;
            if(this.activity.refreshTimer != null) {
               this.activity.refreshTimer.cancel();
            }

            if(this.activity.wakeLock.isHeld()) {
               this.activity.wakeLock.release();
            }

            this.activity.recordingContainer.setVisibility(View.INVISIBLE);
            if(this.activity.voiceWindow != null && this.activity.voiceWindow.isShowing()) {
               this.activity.voiceWindow.dismiss();
            }

            if(this.activity.voiceRecorder == null) {
               return false;
            }

            this.activity.voiceRecorder.discardRecording();
            return false;
      }
   }
}
