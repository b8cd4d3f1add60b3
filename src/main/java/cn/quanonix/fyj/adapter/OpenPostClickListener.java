/*
 * Opens the post detail screen for one post when clicked.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;

class OpenPostClickListener implements View.OnClickListener {

	final PostListAdapter3 adapter;
	private String postId;

	public OpenPostClickListener(PostListAdapter3 adapter, String postId) {
		super();
		this.adapter = adapter;
		this.postId = postId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, XuanTieXiangQingActivity.class);
		// postId must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException and no screen opens.
		intent.putExtra("postid", Integer.valueOf(postId).intValue());
		adapter.context.startActivity(intent);
	}
}
