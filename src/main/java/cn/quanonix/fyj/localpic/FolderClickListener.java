/*
 * Opens SelectImageActivity for the tapped folder with request code 1, passing the folder's image
 * paths as the "data" extra and its name as "name". Before launching, it writes the position into
 * the static LocalImageActivity.currentFolder and pendingFolder fields. FolderAdapter reads
 * currentFolder for its check mark, and ImageCheckListener stamps pendingFolder on newly selected
 * images as their sort index.
 */
package cn.quanonix.fyj.localpic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 目录单击事件
 */
class FolderClickListener implements AdapterView.OnItemClickListener {
	final LocalImageActivity activity;

	FolderClickListener(LocalImageActivity pActivity) {
		activity = pActivity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView parent, View view, int position,
	        long id) {
		// Finds the folder by position in folderList, then looks up its paths by name in
		// folderImages, so both static collections must describe the same folders.
		ArrayList<String> paths = (ArrayList<String>) LocalImageActivity.folderImages
		        .get(((FolderInfo) LocalImageActivity.folderList.get(position))
		                .getFolderName());
		// Whichever branch runs, currentFolder is reassigned to this position just below.
		if (activity.firstLoad) {
			activity.selectedIndex = position;
			activity.firstLoad = false;
		} else {
			if (activity.selectedIndex != LocalImageActivity.currentFolder) {
				LocalImageActivity.currentFolder = -1;
				activity.selectedIndex = position;
			}
		}
		LocalImageActivity.currentFolder = position;
		Intent intent = new Intent(activity, SelectImageActivity.class);
		intent.putStringArrayListExtra("data", paths);
		intent.putExtra("name", ((FolderInfo) LocalImageActivity.folderList.get(position))
		        .getFolderName());
		LocalImageActivity.pendingFolder = position;
		activity.startActivityForResult(intent, 1);
	}
}
