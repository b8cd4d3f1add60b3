/*
 * Holds one shared in-memory bitmap cache keyed by URL, built on a BitmapMemoryCache whose limit
 * is one eighth of Runtime.maxMemory(). put is the same as putBitmap, and both return what the
 * LruCache held before under that key.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;

public class ImageCacheManager {


	@SuppressWarnings("deprecation")
	private ImageCacheManager(){
		cache = new BitmapMemoryCache(this, (int) (Runtime.getRuntime().maxMemory()/8));
	}
	
	public static synchronized ImageCacheManager getInstance(){
		if(instance == null)
			instance = new ImageCacheManager();
		return instance;
	}
	
	private static ImageCacheManager instance = null;
	
	private android.support.v4.util.LruCache cache = null;
	
	public Bitmap getBitmap(String url){		
		return (Bitmap) cache.get(url);
	}
	
	public Bitmap putBitmap(String url,Bitmap bitmap){
		return (Bitmap) cache.put(url, bitmap);
	}

	public Bitmap put(String url,Bitmap bitmap){ return putBitmap(url, bitmap); }
}
