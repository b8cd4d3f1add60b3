/*
 * Image-loading callback bound to one ImageView: when a load fails or is cancelled it first lets
 * the superclass handle the event, then puts the avatar_default_man drawable into that view, while
 * a successful load is left entirely to the superclass.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener {
	private final ImageView imageView;

	AvatarLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		imageView.setImageResource(R.drawable.avatar_default_man);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		super.onLoadingCancelled(imageUri, view);
		// A cancelled request falls back to the same default avatar as a failed one.
		imageView.setImageResource(R.drawable.avatar_default_man);
	}

}
