package cn.quanonix.fyj.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.quanonix.fyj.R;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;

public class ImageLoaderHelper {

	/**
	 * 显示大图
	 * @param imageView
	 * @param url
	 */
	public static void displayImage(ImageView imageView, String url) {
		// Every call uses the shared instance returned by g_2.a().
		g_2.a().a(url, imageView,
				createDefaultOptions(), DefaultDisplayListener.get());
	}

	/**
	 * Uses the same placeholder drawable for all three image slots.
	 */
	public static d_2 createDefaultOptions() {
		return new f_2().a(R.drawable.gerenzhongxin_app_tubiao_image)
				.b(R.drawable.gerenzhongxin_app_tubiao_image)
				.c(R.drawable.gerenzhongxin_app_tubiao_image).a(true)
				.b(true).c(true).a();
	}
	
	/**
	 * The listener is built with isHead false, so the image is saved as the user's background, not
	 * rounded.
	 */
	public static void displayImageAndSave(ImageView imageView, String url, Context context) {
		g_2.a().a(url, imageView, createAvatarOptions(),
				new SavingImageLoadListener(context,false,imageView));
	}
	
	/**
	 * 显示大图
	 * @param imageView
	 * @param url
	 */
	public static void displayImageWithLoader(ImageView imageView, String url, g_2 mImageLoader) {
		 // A null loader falls back to the shared instance.
		 if(null==mImageLoader)
			 mImageLoader=g_2.a();
		 
		 mImageLoader.a(url, imageView,
				 new f_2()
		 .a(R.drawable.sends_pictures_no)
		 .b(R.drawable.sends_pictures_no)
		 .c(R.drawable.sends_pictures_no)
		 .a(true).b(true).c(true).a(), DefaultDisplayListener.get());
	}
	

	public static void displayImageUsingLoader(g_2 imageLoader, ImageView imageView,
			String imageUrl) {
		imageLoader.a(imageUrl, imageView,
				createAvatarOptions(), DefaultDisplayListener.get());
	}

	public static d_2 createAvatarOptions() {
		return new f_2()
				.a(R.drawable.avatar_default_man)
				.b(R.drawable.avatar_default_man)
				.c(R.drawable.avatar_default_man).a(true)
				.b(true).c(true).a();
	}
	
	public static void displayAvatar(ImageView imageView, String url) {
		g_2.a().a(url, imageView, createAvatarOptions(),
				DefaultDisplayListener.get());
	}

	/**
	 * Synchronized on the class, so these calls are serialized across all threads; uses the
	 * default options, not the avatar ones.
	 */
	public static synchronized void displayAvatarUsingLoader(
			g_2 mImageLoader, ImageView imageView, String url) {
		mImageLoader.a(url, imageView, createDefaultOptions(),
				new ImageLoadListener(imageView));
	}
	
	public static void displayAvatarWithListener(
            ImageView imageView, String headUrl) {
		g_2.a().a(headUrl, imageView,
						new f_2()
				.a(R.drawable.avatar_default_man)
				.b(R.drawable.avatar_default_man)
				.c(R.drawable.avatar_default_man).a(true).b(true).c(true)
				.a(), new AvatarLoadListener(imageView));
    }
}
