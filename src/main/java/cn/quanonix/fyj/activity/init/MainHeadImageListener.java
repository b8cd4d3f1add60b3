/*
 * Handles the outcome of loading a provider avatar on the main login screen and moves the user
 * into registration step three. It always dismisses the activity's progress dialog first. A null
 * bitmap goes straight to step three with no avatar. A real bitmap is saved to the user image
 * folder, then handed with its path to UploadHeadTask for upload.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cn.quanonix.fyj.utils.ImageUtils2;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class MainHeadImageListener implements
		ImageLoadingListener {
	final MainLoginActivity activity;

	private final String nickname;

	MainHeadImageListener(MainLoginActivity activity, String nickname) {
		this.activity = activity;
		this.nickname = nickname;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (arg2 == null) {
			ToastUtils.show(activity.getApplicationContext(), "获取头像失败");
			activity.startActivity(new Intent(activity,
					RegisterThirdStepActiviyt.class));
			activity.finish();
		} else {
			// 以"UID"+uid+"HEAD"的哈希值作为图片文件名
			String uid = UserInfoPrefs.getLoginInfo(activity)[1];
			// The name depends only on the uid, so one user always maps to one file and a later
			// save overwrites it. The hash can be negative, giving a name that starts with a minus
			// sign.
			String imageName = ("UID" + uid + "HEAD").hashCode() + ".jpg";
			File iconImageFile = new File(StorageUtils.getSdCardPath()
					+ "/fyj/image/" + "userImage/" + imageName);
			ImageUtils2.saveBitmap(arg2, iconImageFile);
			// The path is passed first and the bitmap second, so the task must read its arguments
			// in that order.
			new UploadHeadTask(activity, nickname).execute(
					iconImageFile.getAbsolutePath(), arg2);
		}
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}
}
