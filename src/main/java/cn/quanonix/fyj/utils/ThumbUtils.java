/*
 * Makes a fixed-size, centre-cropped thumbnail by first decoding the file down to about width *
 * height pixels and then cropping that bitmap.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * 分享用的缩略图
 */
public class ThumbUtils {
	/**
	 * 居中裁成 width x height 的小图，图片读不出时返回 null
	 */
	public static Bitmap createThumb(String path, int width, int height) {
		Bitmap bitmap = BitmapUtils2.decodeBitmap(path, width, height);
		if (bitmap == null)
			return null;
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}
}
