/*
 * Maps PlaybackListenerAdapter callbacks onto profile-editing actions for
 * BianJiGeRenZiLiaoActivity. onStart opens the gallery picker with request code 2, and onFinish
 * opens the camera with request code 1, writing to activity.photoUri. Both picker paths first
 * check for an SD card and show a toast instead when none is present. onProgress rewrites the
 * birthday button and onError the area button, each comparing old and new text to set one of the
 * activity's change flags.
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

class ImagePickerCallback extends PlaybackListenerAdapter {

	final BianJiGeRenZiLiaoActivity activity;

	ImagePickerCallback(BianJiGeRenZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// 从相册选取图片
		if (!ScreenUtils.hasSdcard())
			Toast.makeText(activity.getApplicationContext(),
					R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
		else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, 2);
		}
	}

	@Override
	public void onProgress(int p1, int p2, int p3) {
		super.onProgress(p1, p2, p3);
		String oldBirthday = activity.birthdayBtn.getText()
				.toString();
		// The three arguments are passed in order to ScreenUtils.formatDate, and the result
		// replaces the button text.
		activity.birthdayBtn
				.setText(ScreenUtils
						.formatDate(p1, p2, p3));
		if (!oldBirthday.equals(activity.birthdayBtn
				.getText()))
			activity.avatarChanged = true;
	}

	@Override
	public void onError(String p1, String p2) {
		super.onError(p1, p2);
		String oldArea = activity.areaBtn.getText().toString();
		// "其他" is shown on its own; any other value is joined with a dash, e.g. "A" and "B" give
		// "A-B".
		if ("其他".equals(p1))
			activity.areaBtn.setText("其他");
		else
			activity.areaBtn.setText(p1 + "-" + p2);
		if (!oldArea.equals(activity.areaBtn.getText()))
			activity.birthdayChanged = true;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// 打开照相机
		if (!ScreenUtils.hasSdcard())
			Toast.makeText(activity.getApplicationContext(),
					R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
		else {
			// 判断目录是否存在，没有则创建
			if (!new File(StorageUtils.getRootPath() + "/fyj/image/").exists()) {
				new File(StorageUtils.getRootPath() + "/fyj/image/")
						.mkdir();
			}
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(intent, 1);
		}
	}
}
