/*
 * Queries MediaStore for JPEG and PNG images on a background thread and groups their file paths by
 * parent folder name in a local map. It then posts to the UI thread, which merges that map into
 * the static LocalImageActivity.folderImages unless the activity is finishing. Last, it sends
 * message 1 to the activity's mediaScanner handler, which builds the folder list and grid.
 */
package cn.quanonix.fyj.localpic;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.quanonix.fyj.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载图片
 */
class ImageLoadRunnable implements Runnable {
	final LocalImageActivity activity;

	ImageLoadRunnable(LocalImageActivity pActivity) {
		activity = pActivity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = activity.getContentResolver();
		// Rows come sorted ascending by DATE_MODIFIED, so each folder's list runs oldest first;
		// the null projection asks for all columns.
		Cursor mCursor = mContentResolver.query(mImageUri, null,
		        MediaStore.Images.Media.MIME_TYPE + "=? or "
		                + MediaStore.Images.Media.MIME_TYPE + "=?",
		        new String[] { "image/jpeg", "image/png" },
		        MediaStore.Images.Media.DATE_MODIFIED);
		// Collected locally so the worker thread never writes the shared static map; only the UI
		// thread does.
		final Map<String, List<String>> scanned = new HashMap<String, List<String>>();
		// The key is only the folder name, so folders with the same name on different paths fall
		// into one group. Images whose parent directory is the upload directory under
		// StorageUtils.getRootDir() are left out.
		while (mCursor.moveToNext()) {
			// 获取图片的路径
			String path = mCursor.getString(mCursor
			        .getColumnIndex(MediaStore.Images.Media.DATA));
			// 获取该图片的父路径名
			String parentName = new File(path).getParentFile().getName();
			// 根据父路径名将图片放入到folderImages中，跳过上传目录
			if (new File(path)
			        .getParentFile()
			        .getAbsolutePath()
			        .equals(StorageUtils.getRootDir() + "/fyj/image/upload")) {
			} else if (!scanned
			        .containsKey(parentName)) {
				List<String> chileList = new ArrayList<String>();
				chileList.add(path);
				scanned.put(parentName, chileList);
			} else {
				scanned.get(parentName).add(path);
			}
		}
		mCursor.close();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Merging is skipped for a finishing activity, but the message below is still
				// sent.
				if (!activity.isFinishing()) {
					for (Map.Entry<String, List<String>> entry : scanned.entrySet()) {
						String parentName = entry.getKey();
						// A folder already in the map gets the new paths appended to its list
						// rather than replaced.
						if (!LocalImageActivity.folderImages.containsKey(parentName)) {
							LocalImageActivity.folderImages.put(parentName, entry.getValue());
						} else {
							((List<String>) LocalImageActivity.folderImages.get(parentName)).addAll(entry.getValue());
						}
					}
				}
				activity.mediaScanner.sendEmptyMessage(1);
			}
		});
	}
}
