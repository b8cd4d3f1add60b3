/*
 * Builds the app's folder tree under the external storage root, /quanonix, and creates its
 * subfolders on demand.
 */
package cn.quanonix.fyj.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

	public static final String getRootDir(){
		return Environment
				.getExternalStorageDirectory()
				.getAbsolutePath() + "/quanonix";
	}
	
	/**
	 * Built once when the class loads, before storageDir below, which therefore refers to this
	 * same File object.
	 */
	public static File userImageDir = new File(getRootDir() + "/fyj/image//userImage/");
	/* 新建文件夹 */
	public static final void createDirectories() {
		// 创建最外层文件夹
		new File(getRootDir()).mkdirs();
		new File(getRootDir() + "/fyj").mkdirs();
		// mkdirs creates missing parents, so each call works even if an earlier one failed; the
		// userImage and upload folders are not created here.
		new File(getRootDir() + "/fyj/image/").mkdirs();
		new File(getRootDir() + "/fyj/log").mkdirs();
		new File(getRootDir() + "/fyj/image/" + "cache/").mkdirs();
	}

	// The same root folder and user image folder under the names the callers use.
	public static String getRootPath() { return getRootDir(); }
	public static String getSdcardPath() { return getRootDir(); }
	public static String getBaseDir() { return getRootDir(); }
	public static String getSdCardPath() { return getRootDir(); }
	public static String getStoragePath() { return getRootDir(); }
	public static String getExternalStoragePath() { return getRootDir(); }
	public static File storageDir = userImageDir;
}
