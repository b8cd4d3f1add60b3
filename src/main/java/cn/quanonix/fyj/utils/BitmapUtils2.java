/*
 * Decodes local image files at a reduced sample size in two passes, first the bounds only and then
 * the pixels. Decoded thumbnails are kept in one static map keyed by path and requested size, and
 * they stay there until clearBitmaps recycles and drops them all.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 按目标尺寸缩小解码本地图片。发帖页的缩略图按路径缓存，离开发帖页时由 clearBitmaps 回收。
 */
public class BitmapUtils2 {
	/**
	 * The key is path_width_height, so one file asked for at two sizes is decoded and stored
	 * twice.
	 */
	private static Map<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	/**
	 * 解码出的像素数不超过 width * height
	 */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The first pass filled outWidth and outHeight in options, and these go to
		// computeSampleSize together with the pixel budget width * height.
		options.inSampleSize = BitmapUtils.computeSampleSize(options, -1, width * height);
		// This flag must be reset, or the second decodeFile would again read only the bounds and
		// return no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmap(String path, int width, int height) {
		String key = path + "_" + width + "_" + height;
		Bitmap bitmap = thumbnails.get(key);
		// An entry that was recycled elsewhere is decoded again instead of being returned.
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = decodeBitmap(path, width, height);
			// A failed decode also stores null, so the next call for that key tries again.
			thumbnails.put(key, bitmap);
		}
		return bitmap;
	}

	public static void clearBitmaps() {
		for (Bitmap bitmap : thumbnails.values()) {
			if (bitmap != null)
				bitmap.recycle();
		}
		// Clearing after recycling keeps later lookups from returning recycled bitmaps, but any
		// bitmap handed out earlier can no longer be used by its holder.
		thumbnails.clear();
	}
}
