package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import com.c.a.b.a.b_2;
import com.c.a.b.f.d_2;

/**
 * Unlike AvatarLoadListener, this one only swaps in the default avatar on failure.
 */
class ImageLoadListener extends d_2 {
	private final ImageView imageView;

	ImageLoadListener(ImageView imageView) {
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
		imageView.setImageResource(R.drawable.avatar_default_man);
	}

}
