/*
 * A shared Universal Image Loader listener that ignores start and completion and prints a short
 * English reason to standard output when a load fails.
 */
package cn.quanonix.fyj.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoadErrorLogger extends SimpleImageLoadingListener{

	private ImageLoadErrorLogger(){}
	
	private static ImageLoadErrorLogger instance = null;
	
	public static ImageLoadingListener getInstance(){		
		// The single instance is created on the first call and returned typed as the listener
		// interface.
		if(instance == null)
			instance = new ImageLoadErrorLogger();	
		return instance;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		String message = null;
	    switch (failReason.getType()) {
	            case IO_ERROR:
	                    message = "Input/Output error";
	                    break;
	            case DECODING_ERROR:
	                    message = "Image can't be decoded";
	                    break;
	            case NETWORK_DENIED:
	                    message = "Downloads are denied";
	                    break;
	            case OUT_OF_MEMORY:
	                    message = "Out Of Memory error";
	                    break;
	            case UNKNOWN:
	                    message = "Unknown error";
	                    break;
	    }
	    // A failure type outside the listed cases leaves message null, so nothing is printed;
	    // otherwise the text is followed by BY IMAGELOADER with no space.
	    if(message!=null)
	    	System.out.println(message+"BY IMAGELOADER");
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

}
