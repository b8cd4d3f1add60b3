/*
 * Uploads a saved avatar for the first-start flow, then opens registration step three.
 * onPreExecute shows a progress dialog. doInBackground posts the token, uid and image file as
 * multipart data and parses the JSON reply. onPostExecute dismisses the dialog, toasts the
 * outcome, and starts step three with the returned file URL and the nickname given at
 * construction, whether or not the upload succeeded.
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

class UploadHeadImageTask extends AsyncTask<Object, Void, Boolean> {
	final FirstStartLoginActivity activity;

	/**
	 * Created in onPreExecute, so it is non-null by the time onUploadFinished dismisses it.
	 */
	private ProgressDialog progressDialog;

	private Bitmap bitmap;

	/**
	 * Stays null unless the reply carries rs.fileurl. In that case step three receives null as
	 * headurl.
	 */
	private String headUrl;

	private String nickname;

	public UploadHeadImageTask(FirstStartLoginActivity activity,
			String nickname) {
		this.activity = activity;
		this.nickname = nickname;
	}

	/**
	 * objs[0] must be the image path and objs[1] the Bitmap. The upload reads the file from the
	 * path, and the bitmap only decides whether that file is attached.
	 */
	protected Boolean uploadHeadImage(Object... objs) {
		boolean uploadOk;
		String photoPath = (String) objs[0];
		bitmap = (Bitmap) objs[1];

		String[] userInfo = UserInfoPrefs.getLoginInfo(activity
				.getApplicationContext());

		Map<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("token", userInfo[0]);
		keyValues.put("uid", userInfo[1]);

		File file = new File(photoPath);
		// With a null bitmap this map is passed as null, so no image part is supplied.
		Map<String, File> imageFiles = null;

		if (bitmap != null) {
			imageFiles = new HashMap<String, File>();
			imageFiles.put(photoPath, file);
		}

		String result = MultipartHttpClient.postMultipartWithMime(
				"http://app.example/fengyoujing/uploadUserHeadPic?", keyValues
						, imageFiles, "image/"
						+ ScreenUtils.getFileSuffix(photoPath));

		try {
			JSONObject object = new JSONObject(result);
			// Only code 1 counts as success. The file URL is read whatever the code is, and a
			// reply that fails to parse counts as failure.
			int code = object.getInt("code");
			if (object.has("rs")) {
				// 保存文件的URL
				JSONObject urlObject = object.getJSONObject("rs");
				if (urlObject.has("fileurl")) {
					headUrl = urlObject.getString("fileurl");
				}
			}
			uploadOk = code == 1 ? true : false;
		} catch (JSONException e) {
			e.printStackTrace();
			uploadOk = false;
		}
		return uploadOk;
	}

	protected void onUploadFinished(Boolean uploadOk) {
		super.onPostExecute(uploadOk);
		progressDialog.dismiss();
		if (uploadOk) {
			Toast.makeText(activity, R.string.upload_ok,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.upload_fail,
					Toast.LENGTH_SHORT).show();
		}

		// 不管上传结果如何，都进入第三步注册视图
		Intent intent = new Intent();
		intent.setClass(activity, RegisterThirdStepActiviyt.class);
		intent.putExtra("headurl", headUrl);
		intent.putExtra("nickname", nickname);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected Boolean doInBackground(Object... objs) {
		return uploadHeadImage(objs);
	}

	@Override
	protected void onPostExecute(Boolean uploadOk) {
		onUploadFinished(uploadOk);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getApplicationContext()
				.getString(R.string.uploading));
		progressDialog.show();
	}
}
