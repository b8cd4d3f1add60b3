/*
 * Uploads the recorded voice file, then posts it as a comment on success. uploadVoice runs in the
 * background and sends the stored token and uid plus the local file path as form fields, with the
 * file itself as a multipart part keyed ".amr". On the UI thread onVoiceUploaded parses the JSON
 * reply; voicePath holds whatever the caller passed, which in the recording code is the duration
 * as text.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.MultipartHttpClient;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class VoiceUploadTask extends AsyncTask {
   final XuanTieXiangQingActivity activity;
   String voicePath;

   public VoiceUploadTask(XuanTieXiangQingActivity activity, String voicePath) {
      this.activity = activity;
      this.voicePath = voicePath;
   }

   protected String uploadVoice(String... params) {
      HashMap fields = new HashMap();
      fields.put("token", UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[0]);
      fields.put("uid", UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[1]);
      fields.put("uploadfile", this.activity.voiceRecorder.getVoiceFilePath());
      HashMap files = new HashMap();
      files.put(".amr", new File(this.activity.voiceRecorder.getVoiceFilePath()));
      return MultipartHttpClient.postMultipart("https://api.example/app/uploadVoice", fields, files);
   }

   protected void onVoiceUploaded(String response) {
      super.onPostExecute(response);
      // A null or empty body shows the network error; a JSONException is only logged, with no
      // toast.
      if(response != null && response.length() > 0) {
         try {
            JSONObject result = new JSONObject(response);
            if(result.getInt("code") == 1) {
               // rs is itself a JSON string whose filepath names the uploaded file; after the
               // optional local rename the keyboard is toggled and a CommentTask starts with empty
               // text, the activity's replyToId, filepath as voice URL and voicePath as voice
               // name.
               JSONObject data = new JSONObject(result.getString("rs"));
               File voiceFile = new File(this.activity.voiceRecorder.getVoiceFilePath());
               if(voiceFile.exists()) {
                  // The local file is renamed to the last segment of the server filepath under the
                  // fyj/image folder; e.g. "/up/v/123.amr" gives "123.amr", and a path with no
                  // slash is used whole.
                  String fileName = data.getString("filepath").substring(1 + data.getString("filepath").lastIndexOf("/"), data.getString("filepath").length());
                  File target = new File(StorageUtils.getRootPath() + "/fyj/image/" + fileName);
                  voiceFile.renameTo(target);
                  System.out.println("str======" + StorageUtils.getRootPath() + "/fyj/image/" + fileName);
               }

               ((InputMethodManager)this.activity.getSystemService("input_method")).toggleSoftInput(0, 2);
               (new CommentTask(this.activity, "", this.activity.replyToId, data.getString("filepath"), this.voicePath)).execute(new String[0]);
            } else if(result.getInt("code") == -1) {
               ScreenUtils.handleLoginExpired(this.activity.getApplicationContext());
            } else {
               ToastUtils.showToast(this.activity.getApplicationContext(), result.getString("msg"));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         System.out.println("===result111=====" + response);
      } else {
         ToastUtils.showToast(this.activity.getApplicationContext(), R.string.network_error);
      }
   }

   @Override
   protected Object doInBackground(Object... params) {
      return this.uploadVoice((String[])params);
   }

   @Override
   protected void onPostExecute(Object response) {
      this.onVoiceUploaded((String)response);
   }
}
