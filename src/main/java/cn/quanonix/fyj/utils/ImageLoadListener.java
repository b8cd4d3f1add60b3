/*
 * Image-loading callback bound to one ImageView that shows the avatar_default_man drawable when a
 * load fails; completion and cancellation are left to the superclass.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
	private final ImageView imageView;

	ImageLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		// The superclass handler runs before the view is given the fallback drawable.
		super.onLoadingFailed(imageUri, view, failReason);
		imageView.setImageResource(R.drawable.avatar_default_man);
	}

}
