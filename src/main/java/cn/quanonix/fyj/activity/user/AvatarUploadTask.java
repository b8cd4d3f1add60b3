/*
 * Uploads a user image off the UI thread for GeRenZiLiaoActivity. onPreExecute shows a progress
 * dialog, then doInBackground passes the caller's path and bitmap to uploadAvatar. That method
 * saves the bitmap locally, posts a multipart request carrying the stored token and uid, and reads
 * the JSON reply. onPostExecute forwards the Boolean to handleUploadResult, which dismisses the
 * dialog and broadcasts the returned file url on success. uploadedUrl is written on the background
 * thread and read later on the UI thread.
 */
package cn.quanonix.fyj.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.MultipartHttpClient;
import cn.quanonix.fyj.utils.ImageUtils2;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends AsyncTask {
	private ProgressDialog progressDialog;
	private String uploadedUrl;
	private Bitmap uploadBitmap;

	/**
	 * Expects params[0] to be a String path and params[1] a Bitmap, or the casts throw. Returns
	 * true only when the reply's code is 1. A reply that is not valid JSON or lacks code leaves
	 * the result false. A null bitmap leaves mDataPicture null, so no file part is attached.
	 */
	protected Boolean uploadAvatar(Object... params) {
		String pathname = (String) params[0];
		Bitmap bitmapToUpload = (Bitmap) params[1];
		uploadBitmap = (Bitmap) params[1];
		// Index 0 of the stored user info is sent as the token and index 1 as the uid.
		String[] task = UserInfoPrefs.getUserInfo(profileActivity.getApplicationContext());
		Map<String, String> requestProperties = new HashMap<String, String>();
		requestProperties.put("token", task[0]);
		requestProperties.put("uid", task[1]);
		File picture = new File(pathname);
		Map<String, File> mDataPicture = null;
		Boolean result = false;
		if(bitmapToUpload!=null){
			mDataPicture = new HashMap<String, File>();
			mDataPicture.put(pathname, picture);
			
		}
		
		if (profileActivity.avatarFile.exists()) {
			profileActivity.avatarFile.delete();
		}

		// The file name comes from the hashCode of "UID" + uid + "HEAD", so one user always gets
		// the same name. A negative hash puts a leading minus sign in the name.
		ImageUtils2.saveBitmapAsJpeg(
				bitmapToUpload,
				profileActivity.avatarDir.getAbsolutePath(),
				"/" + ("UID" + profileActivity.userInfo[1] + "HEAD").hashCode()
						+ ".jpg");
		String response = MultipartHttpClient.postMultipartWithMime(
				"http://api.example/app/uploadUserBackPic?", requestProperties, mDataPicture,
				"image/" + ScreenUtils.getFileExtension(pathname));
		try {
			JSONObject result_json = new JSONObject(response);
			int code = result_json.getInt("code");
			// uploadedUrl is set only when rs.fileurl is present; otherwise it stays null and the
			// broadcast carries null.
			if (result_json.has("rs")) {
				JSONObject json_obj = result_json.getJSONObject("rs");
				if (json_obj.has("fileurl")) {
					uploadedUrl = json_obj.getString("fileurl");
				}
			}
			result = (code == 1) ? true : false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	
	
	@Override
	protected Object doInBackground(Object... paramsm) {
		return uploadAvatar(paramsm);
	}
	@Override
	protected void onPostExecute(Object result1) {
		handleUploadResult((Boolean) result1);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(profileActivity);
		progressDialog.setMessage(profileActivity.getApplicationContext().getString(R.string.uploading));
		progressDialog.show();
	}

	/**
	 * result is unboxed; doInBackground never yields null because uploadAvatar starts from false.
	 */
	protected void handleUploadResult(Boolean result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result) {
			Toast.makeText(profileActivity, R.string.upload_ok,
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			// Receivers registered for this action read the new url from the beijingurl extra.
			intent.setAction("cn.fyj.changebeijing");
			intent.putExtra("beijingurl", uploadedUrl);
			profileActivity.sendBroadcast(intent);
		} else {
			ToastUtils.show(profileActivity, R.string.upload_fail);
		}
	}

	AvatarUploadTask(GeRenZiLiaoActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	final GeRenZiLiaoActivity profileActivity;
}
