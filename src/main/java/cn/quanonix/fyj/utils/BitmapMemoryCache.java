/*
 * Keeps bitmaps by string key in an LRU cache whose size is counted in bytes, so the least
 * recently used entries are evicted once their total passes maxSize.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageCacheManager 的内存缓存，容量按字节计算。
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {

	BitmapMemoryCache(ImageCacheManager manager, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// The size is the pixel buffer, for example 400-byte rows times 50 rows count as 20000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
