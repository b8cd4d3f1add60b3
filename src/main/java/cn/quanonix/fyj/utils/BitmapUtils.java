/*
 * Decodes an image file scaled down to about the screen's pixel count and rotated by the angle
 * ScreenUtils reads for it. The first decode only reads the bounds into the Options. The sample
 * size comes from those bounds, and the second decode loads the pixels.
 */
package cn.quanonix.fyj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapUtils {

	/**
	 * 计算解码用的 inSampleSize：不大于 8 时取 2 的幂，否则取 8 的倍数。
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int pixelCount, int maxCount) {
		int initialSize = calculateSampleSize(options, pixelCount, maxCount);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			// Above 8 the size rounds up to a multiple of 8, e.g. 10 gives (10 + 7) / 8 * 8 = 16;
			// at or below 8 the loop finds the next power of two, e.g. 3 gives 4.
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * 获取自适应屏幕大小的原始比例图片
	 */
	public static Bitmap decodeRotatedBitmap(Context context, String path) {
		int degrees = ScreenUtils.getImageRotation(path);
		int width = ScreenUtils.getScreenSize((Activity) context)[0];
		int height = ScreenUtils.getScreenSize((Activity) context)[1];
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 仅解码图片的高度和宽度
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// 在保持纵横比情况下计算目标高度和宽度的图片
		options.inSampleSize = computeSampleSize(options, -1, width * height);
		options.inJustDecodeBounds = false;
		try {
			// After an OutOfMemoryError, bitmap keeps the bounds-only result, which is null, so
			// the method returns null.
			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {

		}
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(degrees);

		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	// 参数为 -1 表示不作该项限制
	private static int calculateSampleSize(BitmapFactory.Options options,
			int desiredWidth, int desiredHeight) {
		double w = options.outWidth;
		double h = options.outHeight;

		int pixelCount = ((desiredHeight == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / desiredHeight)));
		int maxCount;
		if (desiredWidth == -1) {
			maxCount = 128;
		} else {
			maxCount = (int) Math.min(Math.floor((w / desiredWidth)),
					Math.floor((h / desiredWidth)));
		}

		if (maxCount >= pixelCount) {
			if (desiredHeight == -1 && desiredWidth == -1) {
				pixelCount = 1;
			} else if (desiredWidth != -1) {
				pixelCount = maxCount;
			}
		}
		return pixelCount;
	}
}
