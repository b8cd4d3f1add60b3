/*
 * Reuses the adapter's callbacks to start an image source for GeRenZiLiaoActivity. onStart opens
 * the gallery picker with request code 10. onFinish opens the camera with request code 9, which
 * writes the photo to the activity's tempUri. Both first require mounted external storage and
 * otherwise show a toast and return. The activity receives the result under whichever request code
 * was used, and tempUri must be set before onFinish runs. onProgress and onError only defer to the
 * adapter.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.PlaybackListenerAdapter;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.StorageUtils;

import java.io.File;

class PhotoPickerListener extends PlaybackListenerAdapter 
{
	@Override
	public void onStart() {
		super.onStart();
		if ( !ScreenUtils.isSdcardMounted() ) {
			Toast.makeText(geRenZiLiaoActivity, R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		geRenZiLiaoActivity.startActivityForResult(intent, 10);
	}

	@Override
	public void onProgress(int id, int total, int indicator) {
		super.onProgress(id, total, indicator);
	}

	@Override
	public void onError(String error, String error_description) {
		super.onError(error, error_description);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// 判断sd卡是否已挂载
		if ( !ScreenUtils.isSdcardMounted() ) {
			Toast.makeText(geRenZiLiaoActivity, R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Creates the fyj/image directory under external storage when it is missing, so the camera
		// has a folder to write into.
		if ( !(new File(StorageUtils.getExternalStoragePath() + "/fyj/image/")).exists() ) {
			(new File(StorageUtils.getExternalStoragePath() + "/fyj/image/")).mkdir();
		}
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT, the camera app stores the full image at tempUri instead of returning
		// it in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, geRenZiLiaoActivity.tempUri);
		geRenZiLiaoActivity.startActivityForResult(intent, 9);
	}
	
	PhotoPickerListener(GeRenZiLiaoActivity geRenZiLiaoActivity) {
		this.geRenZiLiaoActivity = geRenZiLiaoActivity;
	}
	
	final GeRenZiLiaoActivity geRenZiLiaoActivity;
}
