package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ShareDialogHelper;

/**
 * Holds what a share of one post needs and, on click, opens the share dialog with a
 * ShareTargetCallback that reads these fields back through its parent link.
 */
class ShareClickListener implements View.OnClickListener {
	/**
	 * position is the row whose count a finished share increments.
	 */
	int position;
	String title;
	String postId;
	Bitmap thumbnail;
	String content;
	TextView countView;
	ImageView iconView;
	final PostListAdapter3 adapter;

	public ShareClickListener(PostListAdapter3 adapter, String title, String postId, Bitmap thumbnail, String content,
			TextView countView, ImageView iconView, int position) {
		super();
		this.adapter = adapter;
		this.title = title;
		this.postId = postId;
		this.thumbnail = thumbnail;
		this.content = content;
		this.countView = countView;
		this.iconView = iconView;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		ShareDialogHelper
				.showShareDialog(adapter.context, new ShareTargetCallback(this));
	}
}
