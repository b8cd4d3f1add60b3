/*
 * Opens the preview when an image cell is tapped, forwarding the path and position captured at
 * bind time to SelectImageActivity.openPreview. The adapter's context must be a
 * SelectImageActivity for the cast to succeed.
 */
package cn.quanonix.fyj.localpic;

import android.view.View;

/**
 * 图片项目单击事件
 */
class ImageClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private String path;
	private int position;

	public ImageClickListener(ImageGridAdapter pAdapter, String pPath,
	        int pPosition) {
		adapter = pAdapter;
		path = pPath;
		position = pPosition;
	}

	@Override
	public void onClick(View view) {
		((SelectImageActivity) adapter.context).openPreview(path, position);
	}
}
