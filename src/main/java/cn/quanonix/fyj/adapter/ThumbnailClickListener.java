/*
 * Starts a new VoteTask on each tap, forwarding the stored index, count, image and text views, and
 * page width and height.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private TextView textView;
	private int index;
	private int count;
	private ImageView imageView;
	private int pageWidth;
	private int pageHeight;

	public ThumbnailClickListener(PostListAdapter2 adapter, TextView textView, int index, int count,
			ImageView imageView, int pageWidth, int pageHeight) {
		this.adapter = adapter;
		this.textView = textView;
		this.index = index;
		this.count = count;
		this.imageView = imageView;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
	}

	@Override
	public void onClick(View v) {
		// A fresh task is built for each click, because an AsyncTask instance can execute only
		// once.
		VoteTask voteTask = new VoteTask(adapter, index, count, imageView,
				textView, pageWidth, pageHeight);
		voteTask.execute(new String[0]);
	}
}
