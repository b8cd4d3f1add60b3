/*
 * Empties the settings screen's cache directory, then the upload and shot folders under the fyj
 * directory of the storage root when they exist.
 */
package cn.quanonix.fyj.activity.user;

import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.StorageUtils;

import java.io.File;

class ClearCacheTask implements Runnable {

	final SheZhiActivity activity; 
	ClearCacheTask(SheZhiActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		ScreenUtils.clearDirectory(activity.cacheDir.getAbsolutePath());
		File gifDir = new File(StorageUtils.getRootDir() + "/fyj" + "/upload/");
		File shotDir = new File(StorageUtils.getRootDir() + "/fyj" + "/shot/");
		// Only these two folders are checked for existence first; the cache directory is cleared
		// without a check.
		if (gifDir.exists()) {
			ScreenUtils.clearDirectory(gifDir.getAbsolutePath());
		}
		if (shotDir.exists()) {
			ScreenUtils.clearDirectory(shotDir.getAbsolutePath());
		}
	}

}
