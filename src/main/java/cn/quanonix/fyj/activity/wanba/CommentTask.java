/*
 * Posts a text or voice comment on the activity's current postId and refreshes the thread on
 * success. sendComment runs on the background thread with the activity's loader and the stored
 * user values; onCommentSent runs on the UI thread and always dismisses the loading indicator
 * first. Code -1 gets no special handling here and is shown as a server message, like any code
 * other than 1.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class CommentTask extends AsyncTask {
   private String commentText;
   private String replyTo;
   private String voiceName;
   private String voiceUrl;
   final XuanTieXiangQingActivity activity;

   public CommentTask(XuanTieXiangQingActivity activity, String commentText, String replyTo, String voiceUrl, String voiceName) {
      this.activity = activity;
      this.commentText = commentText;
      this.replyTo = replyTo;
      this.voiceUrl = voiceUrl;
      this.voiceName = voiceName;
   }

   protected ResultInfo sendComment(String... params) {
      return this.activity.loader.commentShowPost(UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[1], UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[0], this.activity.postId, this.commentText, this.replyTo, this.voiceUrl, this.voiceName);
   }

   protected void onCommentSent(ResultInfo result) {
      ToastUtils.dismissLoading();
      if(result == null) {
         ToastUtils.showToast(this.activity.getApplicationContext(), "网络异常，请检查网络！");
      } else {
         if(result.getCode() != 1) {
            ToastUtils.showToast(this.activity.getApplicationContext(), result.getMessage());
         } else {
            // On success the input is re-enabled, progress shown and comments reloaded, then the
            // box is cleared and recordCount recomputed before adjustForKeyboard, which takes that
            // count; the "addComment" broadcast goes out after this local refresh.
            this.activity.setInteractive(true);
            this.activity.showProgress();
            this.activity.reloadComments();
            this.activity.commentEdit.setText("");
            this.activity.recordCount = XuanTieXiangQingActivity.fitListHeight(this.activity.listView);
            this.activity.adjustForKeyboard(this.activity.recordCount);
            Intent intent = new Intent("addComment");
            this.activity.sendBroadcast(intent);

            try {
               JSONObject data = new JSONObject(result.getData());
               // A non-empty updateexp reports the level gain if positive, else the experience
               // gain if positive, else nothing; e.g. levelnum 2 and expnum 10 shows only the
               // two-level toast. An empty value falls back to the result message, and a missing
               // key or unparsable data throws JSONException, which is only logged.
               if(data.getString("updateexp").length() > 0) {
                  int levelNum = CommonUtils.getJsonIntField(data.getString("updateexp"), "levelnum");
                  int expNum = CommonUtils.getJsonIntField(data.getString("updateexp"), "expnum");
                  if(levelNum > 0) {
                     ToastUtils.showToast(this.activity.getApplicationContext(), "您升了" + levelNum + "级！");
                  } else if(expNum > 0) {
                     ToastUtils.showToast(this.activity.getApplicationContext(), "您增加了" + expNum + "经验！");
                  }
               } else {
                  ToastUtils.showToast(this.activity.getApplicationContext(), result.getMessage());
               }
            } catch (JSONException e) {
               e.printStackTrace();
               return;
            }

            return;
         }

      }
   }

   @Override
   protected Object doInBackground(Object... params) {
      return this.sendComment((String[])params);
   }

   @Override
   protected void onPostExecute(Object response) {
      this.onCommentSent((ResultInfo)response);
   }
}
