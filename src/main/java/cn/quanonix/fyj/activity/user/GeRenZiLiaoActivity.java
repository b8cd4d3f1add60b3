/*
 * Hosts a MeFragment for the logged-in user and handles changing the avatar. showAvatarDialog
 * opens a picker dialog. Images returned under request code 9 (camera) or 10 (gallery) go through
 * the system crop action into a fixed temporary file. After the crop returns under code 11,
 * AvatarUploadTask uploads that file. All three steps share tempImageFile and tempUri. A result
 * code of 1 from a screen started for a result closes this one.
 */
package cn.quanonix.fyj.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.MeFragment;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.io.File;

public class GeRenZiLiaoActivity extends ShareActivity {
	private FragmentManager fragmentManager ;
	private AvatarUploadTask uploadTask;
	 String[] userInfo;
	 File avatarFile;
	 /**
	  * A single fixed cache path serves as both the camera capture and the crop output, so each
	  * new crop overwrites it.
	  */
	 private File tempImageFile = new File(
				StorageUtils.getRootDir() + "/fyj/image/" + "cache/" + "beijing.jpg");
		Uri tempUri=Uri.fromFile(tempImageFile);
	 /**
	  * avatarFile is named inside this directory from the hashCode of UID plus the user id plus
	  * HEAD.
	  */
	 File avatarDir = new File(StorageUtils.getRootDir() + "/fyj/image//userImage/");
		
	/**
	 * Requests a square 1:1 crop scaled to 500x500, written to tempUri rather than returned in the
	 * intent. PNG output is requested only below SDK 14.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
		intent.putExtra("return-data", false);
		if (ScreenUtils.getSdkVersion() < 14) {
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.PNG);
		}
		intent.putExtra("noFaceDetection", true);
		// The cropped result comes back under request code 11.
		startActivityForResult(intent, 11);
	}
	/**
	 * Cancels any earlier upload still tracked, then decodes the cropped file into a bitmap and
	 * passes both the path and the bitmap to the new task.
	 */
	private void uploadAvatar() {
		if (tempImageFile.exists()) {
			if (uploadTask != null)
				uploadTask.cancel(true);
			uploadTask = new AvatarUploadTask(GeRenZiLiaoActivity.this);
			Bitmap bitmap = BitmapFactory.decodeFile(tempImageFile.getAbsolutePath());
			uploadTask.execute(tempImageFile.getAbsolutePath(), bitmap);
		} else {
			ToastUtils.showToast2(getApplicationContext(),
					R.string.network_error);
		}
	}
	
	public void showAvatarDialog() {
				ScreenUtils.showPickerDialog(this, R.layout.avatar_select_dialog, 1,new PhotoPickerListener(this));
			}
	
	public void openProfile(String ouid) {
		Intent intent = new Intent();
		intent.setClass(GeRenZiLiaoActivity.this, TaRenZiLiaoActivity.class);
		intent.putExtra("ouid", ouid);
		startActivityForResult(intent, 1);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 1 finishes the screen whatever the request code. It cannot also equal
		// RESULT_OK, which is -1.
		if (resultCode == 1) {
			finish();
		}
		if(resultCode == Activity.RESULT_OK)
		{ 
			switch (requestCode) {
			case 9:
				// 从拍摄返回
				if (tempImageFile.exists() && tempImageFile.isFile()) {
					startCrop(Uri.fromFile(tempImageFile));
				} else {
					Toast.makeText(this, R.string.photo_fail, Toast.LENGTH_SHORT).show();
				}
				break;

			case 10:
				// 从相册选取返回
				if (data != null) {
					Uri pic = data.getData();
					startCrop(pic);
				}
				break;
				
			case 11:
				// 裁剪完成
				if (tempImageFile.exists()) {
					uploadAvatar();
				}
				break;
			default:
				break;
			}
			
		}
		
		
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gerenziliao_activity);
		MyApplication.getInstance().pushActivity(this);
		
		fragmentManager = getSupportFragmentManager();
		MeFragment fragment=new MeFragment();
		// The fragment is given the stored user id (index 1) and true before it is added.
		fragment.setUserInfo(UserInfoPrefs.getUserInfo(getApplicationContext())[1], true);
		// commitAllowingStateLoss lets the replace go through even after the activity's state has
		// been saved.
		fragmentManager.beginTransaction().replace(R.id.fragmentLayout, fragment).commitAllowingStateLoss();
		
		userInfo = UserInfoPrefs.getUserInfo(this);
		// The file name is the String hashCode of the built text plus .jpg; the hash can be
		// negative, which adds a leading minus sign.
		avatarFile = new File(avatarDir.getAbsoluteFile() + "/" + ("UID" + userInfo[1] + "HEAD").hashCode() + ".jpg");
	}
}
