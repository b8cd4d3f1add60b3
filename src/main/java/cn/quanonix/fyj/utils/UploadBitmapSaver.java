/*
 * Writes a bitmap as a JPEG at quality 90 to one fixed file, upload.jpg, in the upload folder,
 * replacing any earlier one, and returns its path or null.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class UploadBitmapSaver {
	public static String saveUploadBitmap(Bitmap bitmap) {
		String path = null;
		BufferedOutputStream os = null;
		if (bitmap != null) {
			String filePath = StorageUtils.getRootDir() + "/fyj/image/" + "upload/";
			File ufolder = new File(filePath);
			// mkdir creates only the last folder, so the image folder made by
			// StorageUtils.createDirectories must already exist.
			if (!ufolder.exists())
				ufolder.mkdir();
			path = filePath + "upload.jpg";
			
			try {
				os = new BufferedOutputStream(new FileOutputStream(path));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
			} catch (Exception e) {
				e.printStackTrace();
				path = null;
			} finally {
				if (os != null){
					try {
						os.close();
					} catch (Exception e) {
					}	
				}
			}
		}
		return path;
	}
}
