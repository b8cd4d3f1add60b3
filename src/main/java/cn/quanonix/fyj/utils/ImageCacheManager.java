package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;

public class ImageCacheManager {


	@SuppressWarnings("deprecation")
	private ImageCacheManager(){
		// The capacity is one eighth of maxMemory, e.g. 16777216 for a 134217728-byte heap.
		cache = new BitmapMemoryCache(this, (int) (Runtime.getRuntime().maxMemory()/8));
	}
	
	/**
	 * Synchronized so that first calls made at the same time share one cache.
	 */
	public static synchronized ImageCacheManager getInstance(){
		if(instance == null)
			instance = new ImageCacheManager();
		return instance;
	}
	
	private static ImageCacheManager instance = null;
	
	private android.support.v4.c.f cache = null;
	
	public Bitmap getBitmap(String url){		
		return (Bitmap) cache.a(url);
	}
	
	public Bitmap putBitmap(String url,Bitmap bitmap){
		return (Bitmap) cache.a(url, bitmap);
	}
}
