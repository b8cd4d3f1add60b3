/*
 * Picks the post's picture to share from the row's image views and opens the share popup with it.
 * With exactly one chapter, the single-image view supplies the bitmap; with more, the multi-image
 * view does. The chosen bitmap is also stored in the adapter's shareBitmap field, which the popup
 * receives.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.model.BookDetail;

class ShareImageClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	ImageView singleImageView;
	ImageView multiImageView;
	int position;

	public ShareImageClickListener(PostListAdapter2 adapter, ImageView singleImageView,
			ImageView multiImageView, int position) {
		this.adapter = adapter;
		this.singleImageView = singleImageView;
		this.multiImageView = multiImageView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With no chapters neither branch runs, so adapter.shareBitmap keeps whatever value an
		// earlier click left there, and that value goes to the popup.
		if(((BookDetail) adapter.items.get(position)).getChapters().size()>0){
		if (((BookDetail) adapter.items.get(position)).getChapters().size() == 1) {
			// The view's drawable must be a BitmapDrawable or this cast throws. A null drawable
			// sets shareBitmap to null.
			BitmapDrawable bitmapDrawable = (BitmapDrawable) singleImageView
					.getDrawable();
			Bitmap bitmap;
			if (bitmapDrawable != null) {
				bitmap = bitmapDrawable.getBitmap();
				adapter.shareBitmap = bitmap;
			} else {
				bitmap = null;
				adapter.shareBitmap = null;
			}
		} else {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) multiImageView
					.getDrawable();
			Bitmap bitmap;
			if (bitmapDrawable != null) {
				bitmap = bitmapDrawable.getBitmap();
				adapter.shareBitmap = bitmap;
			} else {
				bitmap = null;
				adapter.shareBitmap = null;
			}
		}
		}
		adapter.showSharePopup(position, adapter.shareBitmap);
	}
}
