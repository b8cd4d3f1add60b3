/*
 * Posts the avatar image saved by the registration activity to the server with the stored token
 * and uid, then opens the third registration step with the returned url and the nickname. The
 * progress dialog opens in onPreExecute and closes in onPostExecute, so the task must be started
 * from the UI thread.
 */
package cn.quanonix.fyj.activity.init;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.MultipartHttpClient;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UploadHeadTaskSecond extends AsyncTask<Object, Void, Boolean> {

    private final RegisterFirstStepActiviyt activity;
    private String nickname;
    private String headUrl;
    private Bitmap bitmap;
    private ProgressDialog progressDialog;

    public UploadHeadTaskSecond(RegisterFirstStepActiviyt activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        String filePath = (String) params[0];
        bitmap = (Bitmap) params[1];

        String[] userInfo = UserInfoPrefs.getUserInfo(activity.getApplicationContext());
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", userInfo[0]);
        parameters.put("uid", userInfo[1]);

        File profile = new File(filePath);
        Map<String, File> files = null;
        // Without a bitmap the files map stays null, so only the two text fields go out; with one,
        // the file is keyed by its own path.
        if (bitmap != null) {
            files = new HashMap<>();
            files.put(filePath, profile);
        }

        // The MIME subtype is the path's suffix: a path ending in .png gives image/png.
        String responseString = MultipartHttpClient.postMultipartWithMime("https://api.example/app/uploadUserHeadPic?", parameters, files, "image/" + ScreenUtils.getFileSuffix(filePath));

        Boolean isUploaded;
        try {
            JSONObject responseJson = new JSONObject(responseString);
            int code = responseJson.getInt("code");
            if (responseJson.has("rs")) {
                JSONObject rs = responseJson.getJSONObject("rs");
                // A missing rs or fileurl leaves headUrl null while code alone still decides
                // success.
                if (rs.has("fileurl")) {
                    headUrl = rs.getString("fileurl");
                }
            }
            // Only code 1 counts as uploaded.
            isUploaded = code == 1;
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing code falls here and is reported as a failed upload.
            isUploaded = false;
        }
        return isUploaded;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getApplicationContext().getString(R.string.uploading));//正在上传
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean isUploaded) {
        super.onPostExecute(isUploaded);
        progressDialog.dismiss();
        if (isUploaded) {
            Toast.makeText(activity, R.string.upload_ok, Toast.LENGTH_SHORT).show();//上传成功
        } else {
            Toast.makeText(activity, R.string.upload_fail, Toast.LENGTH_SHORT).show();//上传失败
        }
        // The third step opens whether or not the upload worked, so a null headurl must be
        // accepted there.
        Intent intent = new Intent();
        intent.setClass(activity, RegisterThirdStepActiviyt.class);
        intent.putExtra("headurl", headUrl);
        intent.putExtra("nickname", nickname);
        activity.startActivity(intent);
        activity.finish();
    }
}
