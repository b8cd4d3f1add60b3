package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import com.c.a.b.a.b_2;
import com.c.a.b.f.d_2;

/**
 * Replaces the image with the default avatar both on failure and in b.
 */
class AvatarLoadListener extends d_2 {
	private final ImageView imageView;

	AvatarLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
	}

	@Override
	public void a(String imageUri, View view,
			b_2 failReason) {
		super.a(imageUri, view, failReason);
		// Overrides whatever placeholder the options set with the default avatar.
		imageView.setImageResource(R.drawable.avatar_default_man);
	}

	@Override
	public void b(String imageUri, View view) {
		super.b(imageUri, view);
		imageView.setImageResource(R.drawable.avatar_default_man);
	}

}
