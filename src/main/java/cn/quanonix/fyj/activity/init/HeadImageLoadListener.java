/*
 * Reacts to the image loader's download of a third-party avatar: on success it saves the bitmap
 * under the app's user image folder and starts an upload of that file, carrying the nickname
 * along. Every outcome that reaches a handler first closes the owner's progress dialog.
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

class HeadImageLoadListener implements ImageLoadingListener {
    final RegisterFirstStepActiviyt owner;
    private final String nickname;

    HeadImageLoadListener(RegisterFirstStepActiviyt owner, String nickname) {
        this.owner = owner;
        this.nickname = nickname;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // 准备获取图片
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load only closes the dialog; no toast or navigation follows, so the user stays
        // on this screen.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        // Without a bitmap the avatar is skipped and the flow moves straight to the third
        // registration step.
        if (loadedImage == null) {
            ToastUtils.showToast(owner.getApplicationContext(), "获取头像失败");
            owner.startActivity(new Intent(owner, RegisterThirdStepActiviyt.class));
            owner.finish();
        } else {
            String shareNickname = nickname;
            String userId = UserInfoPrefs.getUserInfo(owner)[1];
            // The name is the hash code of the joined string, so it may be negative; for user id
            // 42 it is the hash of UID42HEAD followed by .jpg.
            String fileName = ("UID" + userId + "HEAD").hashCode() + ".jpg";
            File avatarFile = new File(StorageUtils.getRootPath() + "/fyj/image/" + "userImage/" + fileName);
            ImageUtils2.saveBitmapAsPng(loadedImage, avatarFile);
            // 上传本地头像
            Object[] uploadParams = {avatarFile.getAbsolutePath(), loadedImage};
            // The path and bitmap are passed in this order because the upload task reads them by
            // index.
            new UploadHeadTaskSecond(owner, shareNickname).execute(uploadParams);
        }
    }


    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
