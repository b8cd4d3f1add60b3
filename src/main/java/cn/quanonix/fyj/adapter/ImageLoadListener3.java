/*
 * Once a row's image finishes loading, makes the header of the row at position 0 open a share
 * dialog that uses the loaded bitmap as its thumbnail; for any other position it does nothing.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener3 extends SimpleImageLoadingListener {

	private final String content;
	private final ViewHolder holder;
	private final int index;
	private final int position;
	private final String postId;
	private final String title;

	final PostListAdapter3 adapter;
	
	
	ImageLoadListener3(PostListAdapter3 adapter, int position, ViewHolder holder,
			String title, String postId, String content, int index) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.title = title;
		this.postId = postId;
		this.content = content;
		this.index = index;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (position == 0) {
			// index becomes the share listener's position, and the holder's praise text and share
			// icon are handed over as its count view and icon view.
			holder.headerView.setOnClickListener(new ShareClickListener(adapter,
					title, postId, loadedImage, content, holder.praiseView,
					holder.shareIconView, index));
		}
	}
}
