/*
 * Opens the full-screen image preview for one picture of a post, passing the list of image URLs
 * and the index to start from.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.YuLanXiangQingTupianActivity;
import cn.quanonix.fyj.model.ReaderSettings;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private int position;
	private ArrayList imageUrls;

	/**
	 * The URL list is copied once, here, from each ReaderSettings label, so later changes to
	 * peList are not seen by the preview. An empty peList yields an empty list extra.
	 */
	public ImagePreviewListener(PostListAdapter2 adapter, List peList, int position) {
		this.adapter = adapter;
		this.position = position;
		imageUrls = new ArrayList<String>();
		for (ReaderSettings re : (List<ReaderSettings>) peList) {
			imageUrls.add(re.getLabel());

		}

	}

	@Override
	public void onClick(View v) {
		Intent previewIntent = new Intent(adapter.context,
				YuLanXiangQingTupianActivity.class);
		previewIntent.putExtra("position", position);
		previewIntent.putStringArrayListExtra("imageUrls", imageUrls);
		adapter.context.startActivity(previewIntent);
	}
}
