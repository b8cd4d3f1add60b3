/*
 * Uploads a new avatar image as a multipart POST and reports the result on
 * BianJiGeRenZiLiaoActivity. onPreExecute creates and shows the progress dialog that onPostExecute
 * dismisses. In the background the task deletes the old cached head file, saves the bitmap as a
 * JPEG, posts token and uid with the file, and reads code and rs.fileurl from the JSON reply. On
 * success it shows the round avatar, broadcasts the new URL and sets exitOnSave.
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

/**
 * 上传用户头像
 * 
 */
class UploadHeadTask extends AsyncTask<Object, Void, Boolean> {
	private ProgressDialog progressDialog;
	final BianJiGeRenZiLiaoActivity activity;
	private Bitmap bitmap;
	private String headUrl;

	UploadHeadTask(BianJiGeRenZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		boolean result = false;
		String path = (String) params[0];
		// params[0] must be the file path and params[1] the Bitmap; the bitmap is also kept in a
		// field for onPostExecute.
		Bitmap bitmap = (Bitmap) params[1];
		this.bitmap = (Bitmap) params[1];
		// 获取user信息
		String[] userInfo = UserInfoPrefs
				.getUserInfo(activity.getApplicationContext());
		// 设置post参数
		Map<String, String> textParams = new HashMap<String, String>();
		textParams.put("token", userInfo[0]);
		textParams.put("uid", userInfo[1]);
		File file = new File(path);
		Map<String, File> fileparams = null;
		// Without a bitmap, the file map passed to the post stays null.
		if (bitmap != null) {
			fileparams = new HashMap<String, File>();
			fileparams.put(path, file);
		}
		try {
			// 先删除本地头像文件
			if (activity.headPicFile.exists()) {
				activity.headPicFile.delete();
			}
			// 把头像缓存到本地
			ImageUtils2.saveBitmapAsJpeg(bitmap,
					activity.userImageDir.getAbsolutePath(),
					"/"
							+ ("UID" + activity.userInfo[1] + "HEAD").hashCode()
							+ ".jpg");
			String responseString = MultipartHttpClient
					.postMultipartWithMime("http://app.example/fengyoujing/"
							+ "uploadUserHeadPic?", textParams, fileparams,
							"image/" + ScreenUtils.getFileExtension(path));
			// 解析json
			JSONObject jsonObject = new JSONObject(responseString);
			int code = jsonObject.getInt("code");
			// headUrl is read whatever the code is, and it stays null if rs or fileurl is missing.
			if (jsonObject.has("rs")) {
				// 获取远程URL
				JSONObject rs = jsonObject.getJSONObject("rs");
				if (rs.has("fileurl"))
					headUrl = rs.getString("fileurl");
			}
			// Only code 1 counts as success; a JSONException leaves result false.
			if (code == 1) {
				result = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// onPreExecute always runs before this on the UI thread, so the dialog exists here.
		progressDialog.dismiss();
		if (result) {
			// 设置头像
			Toast.makeText(activity, R.string.upload_ok,
					Toast.LENGTH_SHORT).show();
			activity.avatarImage.setImageBitmap(ImageUtils2
					.toRoundBitmap(bitmap));
			// 广播新的头像地址
			Intent intent = new Intent();
			// Receivers get the server URL under "headurl"; it is null when the reply lacked
			// fileurl.
			intent.setAction("cn.fyj.changenickname");
			intent.putExtra("headurl", headUrl);
			activity.sendBroadcast(intent);
			activity.exitOnSave = true;
		} else
			ToastUtils.showToast(activity,
					R.string.upload_fail);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog
				.setMessage(activity.getApplicationContext()
						.getString(R.string.uploading));
		progressDialog.show();
	}

}
