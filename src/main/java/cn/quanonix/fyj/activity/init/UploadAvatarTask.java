/*
 * Uploads a chosen avatar for RegisterThirdStepActiviyt as a multipart POST carrying the stored
 * token and uid, with a progress dialog shown throughout. The background step parses the JSON
 * reply, copies rs.fileurl into activity.headUrl when it is present, and returns whether code was
 * 1. The UI step then either shows the rounded bitmap and sets hasHeadUrl, or shows a failure
 * toast.
 */
package cn.quanonix.fyj.activity.init;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.MultipartHttpClient;
import cn.quanonix.fyj.utils.ImageUtils2;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UploadAvatarTask extends AsyncTask {
    final RegisterThirdStepActiviyt activity;
    private ProgressDialog progressDialog;
    /**
     * Kept from params[1] so the main-thread result step can round and display the same image the
     * background step received.
     */
    private Bitmap bitmap;

    UploadAvatarTask(RegisterThirdStepActiviyt activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        String uploading = activity.getApplicationContext().getString(R.string.uploading);
        progressDialog.setMessage(uploading);
        progressDialog.show();
    }

    protected Boolean uploadAvatar(Object... params) {
        // params[0] is the local file path and params[1] is the Bitmap. The path serves both as
        // the file to send and as its part name.
        String iconUrl = (String) params[0];
        Bitmap bitmap = (Bitmap) params[1];
        this.bitmap = (Bitmap) params[1];
        String[] userInfo = UserInfoPrefs.getUserInfo(activity.getApplicationContext());
        Map<String, String> textParams = new HashMap<String, String>();
        textParams.put("token", userInfo[0]);
        textParams.put("uid", userInfo[1]);

        File file = new File(iconUrl);
        Map<String, File> fileParams = null;
        // A null bitmap leaves fileParams null, so only the text fields are posted.
        if (bitmap != null) {
            fileParams = new HashMap<String, File>();
            fileParams.put(iconUrl, file);
        }

        String url = "http://service.example/api/uploadUserHeadPic?";
        // The content type is built from the path's extension: if getFileExtension returns "png"
        // for "/a/b.png", the type is "image/png".
        String mimeType = "image/" + ScreenUtils.getFileExtension(iconUrl);
        String response = MultipartHttpClient.postMultipartWithMime(url, textParams, fileParams, mimeType);

        boolean result;
        try {
            // Response carries "code" and, on success, the stored picture under rs.fileurl
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (json.has("rs")) {
                JSONObject rs = json.getJSONObject("rs");
                if (rs.has("fileurl")) {
                    activity.headUrl = rs.getString("fileurl");
                }
            }
            // headUrl can be updated even when code is not 1, because fileurl is read before the
            // code is checked.
            result = code == 1;
        } catch (JSONException e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    protected void handleUploadResult(Boolean result) {
        super.onPostExecute(result);
        progressDialog.dismiss();

        if (result) {
            Toast.makeText(activity, R.string.upload_ok, Toast.LENGTH_SHORT).show();
            activity.hasHeadUrl = true;
            Bitmap roundBitmap = ImageUtils2.toRoundBitmap(bitmap);
            activity.avatarImage.setImageBitmap(roundBitmap);
            return;
        }

        Toast.makeText(activity, R.string.upload_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return uploadAvatar(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleUploadResult((Boolean) result);
    }
}
