/*
 * Image-loading callback that saves a loaded bitmap as a JPEG under StorageUtils.storageDir, named
 * from the user id at index 1 of UserInfoPrefs.getUserInfo. In head mode it also puts a circular
 * copy into the bound ImageView. Failures are only reported to standard output.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SavingImageLoadListener extends SimpleImageLoadingListener {

	private String[] userInfo;
	private boolean isHead;
	private ImageView imageView;
	
	public SavingImageLoadListener(Context context,boolean isHead,ImageView imageView){	
		this.imageView = imageView;
		this.isHead = isHead;
		// User info is read once, when the listener is built, so a later change is not seen by
		// this listener.
		userInfo = UserInfoPrefs.getUserInfo(context
				.getApplicationContext());
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (isHead) {
			// The file name is the String hashCode of the key, which may be negative, giving for
			// example "/-123.jpg"; the HEAD and BACK suffixes keep the two images' keys distinct.
			String key = "UID" + userInfo[1] + "HEAD";
			Bitmap roundib = ImageUtils2.toRoundBitmap(loadedImage);
			imageView.setImageBitmap(roundib);
			// The uncropped loaded bitmap is saved; only the view shows the round version.
			ImageUtils2.saveBitmapAsJpeg(loadedImage,
					StorageUtils.storageDir.getAbsolutePath(),
					"/" + key.hashCode() + ".jpg");
		} else {
			String key = "UID" + userInfo[1] + "BACK";
			ImageUtils2.saveBitmapAsJpeg(loadedImage,
					StorageUtils.storageDir.getAbsolutePath(),
					"/" + key.hashCode() + ".jpg");
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
       // A failure type outside the five cases leaves message null, printing "nullBY IMAGELOADER".
       System.out.println(message + "BY IMAGELOADER");
	}

}
