/*
 * Static entry points that hand an image URL and an ImageView to Universal Image Loader, pairing
 * each with a display-options set and a listener. createDefaultOptions uses
 * gerenzhongxin_app_tubiao_image as loading, empty-URL and failure placeholder,
 * createAvatarOptions uses avatar_default_man, and both cache in memory and on disk and honour
 * EXIF orientation. The public methods differ in which loader instance, options and listener they
 * combine.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderHelper {

	/**
	 * 显示大图
	 * @param imageView
	 * @param url
	 */
	public static void displayImage(ImageView imageView, String url) {
		// Every call uses the shared instance returned by ImageLoader.getInstance().
		ImageLoader.getInstance().displayImage(url, imageView,
				createDefaultOptions(), ImageLoadErrorLogger.getInstance());
	}

	/**
	 * Builds a new options object on every call.
	 */
	public static DisplayImageOptions createDefaultOptions() {
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.gerenzhongxin_app_tubiao_image)
				.showImageForEmptyUri(R.drawable.gerenzhongxin_app_tubiao_image)
				.showImageOnFail(R.drawable.gerenzhongxin_app_tubiao_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}
	
	public static void displayImageAndSave(ImageView imageView, String url, Context context) {
		// The loaded image is saved as a background picture, since SavingImageLoadListener
		// receives isHead false.
		ImageLoader.getInstance().displayImage(url, imageView, createAvatarOptions(),
				new SavingImageLoadListener(context,false,imageView));
	}
	
	/**
	 * 显示大图
	 * @param imageView
	 * @param url
	 */
	public static void displayImageWithLoader(ImageView imageView, String url, ImageLoader mImageLoader) {
		 // A null loader falls back to the global instance; the options here use sends_pictures_no
		 // as every placeholder.
		 if(null==mImageLoader)
			 mImageLoader=ImageLoader.getInstance();
		 
		 mImageLoader.displayImage(url, imageView,
				 new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.sends_pictures_no)
		 .showImageForEmptyUri(R.drawable.sends_pictures_no)
		 .showImageOnFail(R.drawable.sends_pictures_no)
		 .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build(), ImageLoadErrorLogger.getInstance());
	}
	

	public static void displayImageUsingLoader(ImageLoader imageLoader, ImageView imageView,
			String imageUrl) {
		imageLoader.displayImage(imageUrl, imageView,
				createAvatarOptions(), ImageLoadErrorLogger.getInstance());
	}

	public static DisplayImageOptions createAvatarOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.avatar_default_man)
				.showImageForEmptyUri(R.drawable.avatar_default_man)
				.showImageOnFail(R.drawable.avatar_default_man).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}
	
	public static void displayAvatar(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView, createAvatarOptions(),
				ImageLoadErrorLogger.getInstance());
	}

	/**
	 * Synchronized on ImageLoaderHelper.class, so concurrent callers of this method run one at a
	 * time; it pairs the default options with ImageLoadListener, which sets the default avatar on
	 * failure.
	 */
	public static synchronized void displayAvatarUsingLoader(
			ImageLoader mImageLoader, ImageView imageView, String url) {
		mImageLoader.displayImage(url, imageView, createDefaultOptions(),
				new ImageLoadListener(imageView));
	}
	
	public static void displayAvatarWithListener(
            ImageView imageView, String headUrl) {
		// Options built inline with the same settings as createAvatarOptions; AvatarLoadListener
		// also covers cancelled loads.
		ImageLoader.getInstance().displayImage(headUrl, imageView,
						new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.avatar_default_man)
				.showImageForEmptyUri(R.drawable.avatar_default_man)
				.showImageOnFail(R.drawable.avatar_default_man).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build(), new AvatarLoadListener(imageView));
    }

	/**
	 * Returns a fresh default options object, the same as createDefaultOptions.
	 */
	public static DisplayImageOptions getDisplayOptions() { return createDefaultOptions(); }
}
