/*
 * Publishes a post from FaTieActivity. In the background it uploads each picture, the selected one
 * first, re-encoding large ones, collects the returned picture names in tagList, then calls
 * publish with the first execute argument. On the UI thread it sets RESULT_OK on success, stores
 * the post id and share URL, shares or finishes, shows an experience toast, and always clears
 * tagList and dismisses the progress dialog.
 */
package cn.quanonix.fyj.activity.wanba;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.MultipartHttpClient;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.localpic.LocalImageItem;
import cn.quanonix.fyj.model.KeyValue;
import cn.quanonix.fyj.utils.BitmapUtils;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ThumbUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UploadBitmapSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//点击发帖按钮，利用线程将发帖内容发送给服务器
class SendPostTask extends AsyncTask<String, Integer, ResultInfo> {
	final FaTieActivity activity;

	SendPostTask(FaTieActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		// With no images, publish runs without any upload.
		if (activity.images.size() > 0) {

			Map<String, String> textParams = new HashMap<String, String>();
			textParams.put("token", activity.token);
			textParams.put("uid", activity.userId);

			List<LocalImageItem> imgs = new ArrayList<LocalImageItem>();

			// 当前选中的图片排在最前面上传
			LocalImageItem xz = activity.images
					.get(activity.imageAdapter.getSelectedIndex());
			if (xz != null) {
				imgs.add(xz);
			}
			// Compared by reference, so only the selected object is skipped; when it is null,
			// every null entry is skipped too, and nulls left are passed over below.
			for (int i = 0; i < activity.images.size(); i++) {
				if (activity.images.get(i) == xz) {
					continue;
				}
				imgs.add(activity.images.get(i));
			}

			for (LocalImageItem l : imgs) {
				if (l != null) {
					String uploadfp = l.getImagePath();
					// uploadFile is shared on the activity and replaced for each picture.
					activity.uploadFile = new File(uploadfp);
					String saved = null;
					// Example: a 120000-byte file not flagged by isSelected is decoded with its
					// rotation and saved again; a 40000-byte or flagged file is sent as it is.
					if (activity.uploadFile.length() > 50000 && !l.isSelected()) {
						// 原图大于50k 且 非原图选择
						System.out.println("noOriginal");
						Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(
								activity, uploadfp);
						saved = UploadBitmapSaver.saveUploadBitmap(bitmap);
						// A picture that cannot be decoded or saved again goes up as it is.
						if (saved != null) {
							uploadfp = saved;
							activity.uploadFile = new File(uploadfp);
						}
					}

					Map<String, File> files = new HashMap<String, File>();
					files.put(uploadfp, activity.uploadFile);
					String res = MultipartHttpClient.postMultipart(
							"http://api.example/fengyoujing/uploadShowPic?",
							textParams, files);
					// A failed upload (no reply) stops the uploads and the publish, as a failure code does.
					if (res == null)
						return null;
					try {

						JSONObject object = new JSONObject(res);
						int code = object.getInt("code");
						// Code 1 appends the returned pic name, so tagList follows upload order;
						// -1 goes to handleKickedOff; any other code stops all uploads.
						if (code == 1) {
							object = object.getJSONObject("rs");

							String pic = object.getString("pic");
							activity.tagList.add(pic);
						} else if (code == -1) {
							ScreenUtils
									.handleKickedOff(activity);
							return null;
						} else {
							// post failed
							return null;
						}
					} catch (JSONException e) {
						// An unparsable reply adds no name, but the loop and the publish go on.
						e.printStackTrace();
					}
				}
			}
		}
		// Reached only if no upload got a null reply or a code other than 1.
		return activity.publish(params[0]);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		super.onPostExecute(result);
		// A null result, from a stopped upload or from publish, shows the network error toast.
		if (result == null || !(result instanceof ResultInfo)) {
			ToastUtils.showToastRes(
					activity.getApplicationContext(),
					R.string.network_error);
		} else {
			// publish must return a KeyValue, or this cast throws.
			KeyValue kv = (KeyValue) result;
			if (kv.getCode() == 1) {
				// 发帖成功
				// RESULT_OK is set only after a successful post.
				// It comes before finish() below, which hands on the result set by then.
				activity.setResult(Activity.RESULT_OK);
				FaTieActivity.postid = kv.getKey();
				activity.shareUrl = kv
						.getValue();
				// With other than exactly one entry, a 150 by 200 thumbnail of the first entry
				// becomes shareBitmap.
				if (activity.images.size() != 1) {
					if (activity.images != null) {
						activity.shareBitmap = ThumbUtils.createThumb(
								activity.images.get(0)
										.getImagePath(), 150, 200);
					}
				}

				// Covers all seven mixes of the three flags, calling shareToWeibo, then
				// shareToThird for qzoneSelected, then shareToSecond for weixinSelected; only with
				// no flag set does the activity finish here.
				if (activity.weiboSelected && !activity.weixinSelected && !activity.qzoneSelected) {
					activity.shareToWeibo();
				} else if (activity.weixinSelected && !activity.qzoneSelected && !activity.weiboSelected) {
					activity.shareToSecond();
				} else if (activity.qzoneSelected && !activity.weiboSelected && !activity.weixinSelected) {
					activity.shareToThird();
				} else if (activity.weiboSelected && activity.weixinSelected && !activity.qzoneSelected) {
					activity.shareToWeibo();
					activity.shareToSecond();
				} else if (activity.weiboSelected && activity.qzoneSelected && !activity.weixinSelected) {
					activity.shareToWeibo();
					activity.shareToThird();
				} else if (activity.weixinSelected && activity.qzoneSelected && !activity.weiboSelected) {
					activity.shareToThird();
					activity.shareToSecond();
				} else if (activity.weiboSelected && activity.weixinSelected && activity.qzoneSelected) {
					// 三个平台都要
					activity.shareToWeibo();
					activity.shareToThird();
					activity.shareToSecond();
				} else {
					// 三个平台都不点
					activity.finish();
				}

				// Example: levelnum 0 and expnum 5 shows "您增加了5经验！"; a level gain wins, and an
				// empty updateexp shows the success text.
				try {
					JSONObject object = new JSONObject(kv.getData());
					if (object.getString("updateexp").length() > 0) {
						int l = CommonUtils.getJsonIntField(
								object.getString("updateexp"), "levelnum");
						int e = CommonUtils.getJsonIntField(
								object.getString("updateexp"), "expnum");

						String t = null;
						if (l > 0) {
							t = "您升了" + l + "级！";
							ToastUtils
									.showToast(activity, t);
						} else if (e > 0) {
							t = "您增加了" + e + "经验！";
							ToastUtils
									.showToast(activity, t);
						} else {
							ToastUtils.showToastRes(
									activity, R.string.release_success);
						}
					} else {
						// 沒升级也没加经验
						ToastUtils.showToastRes(activity,
								R.string.release_success);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// The server refused the post: its message is shown and the activity is not
				// finished.
				activity.progressDialog.dismiss();
				ToastUtils.showToast(
						activity.getApplicationContext(), kv.getMessage());
			}
		}
		// Runs on every outcome, so a new attempt starts with an empty tagList.
		activity.tagList.clear();
		activity.progressDialog.dismiss();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

}
