/*
 * Application subclass that, on startup, stores itself as a static singleton, creates storage
 * folders, resolves the install channel number, configures the image loader and starts the chat
 * SDK and AppInitializer. Its static getters read version and device details through that
 * singleton, so they work only after onCreate. It also keeps a static stack of activities: screens
 * register through pushActivity, and the finish methods close them by class or all at once, the
 * last also wiping the image, upload and shot folders.
 */
package cn.quanonix.fyj.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.quanonix.fyj.utils.AppInitializer;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.StorageUtils;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.easemob.chat.EMChat;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * 应用程序类：初始化存储目录、渠道号、图片加载器和聊天SDK，并管理已打开的activity。
 */
public class MyApplication extends com.a.b.a_2 {
	/**
	 * 8 is the number ChannelIdMap gives the "guanfang" key, so channelId holds it until
	 * loadChannelId overwrites it.
	 */
	public static int defaultChannelId = 8;
	public static int channelId = defaultChannelId;

	/**
	 * Set in onCreate and null before that, so the static helpers that call getInstance fail if
	 * used earlier.
	 */
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * Reads versionName from this app's own package info and falls back to the initial empty value
	 * on NameNotFoundException.
	 */
	public static String getVersionName() {
		PackageManager manager = MyApplication.getInstance()
				.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(MyApplication
					.getInstance().getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
		}
		return versionName;
	}

	public static String getProduct() {
		return android.os.Build.PRODUCT;
	}

	public static String getModel() {
		return android.os.Build.MODEL;
	}

	

	public static String getPlatform() {
		return "android";
	}

	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getDeviceId2() {
		final TelephonyManager tm = (TelephonyManager) MyApplication
				.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getUniqueId() {
		return ScreenUtils.getUniqueId(MyApplication.getInstance());
	}

	/**
	 * The image cache folder is removed unconditionally; the upload and shot folders under the
	 * same root are removed only when they exist.
	 */
	private void clearCacheDirs() {
		ScreenUtils.deleteDir(getImageCacheDir().getAbsolutePath());
		File uploadFile = new File(StorageUtils.getRootPath() + "/fyj" + "/upload/");
		File shotFile = new File(StorageUtils.getRootPath() + "/fyj" + "/shot/");
		if (uploadFile.exists()) {
			ScreenUtils.deleteDir(uploadFile.getAbsolutePath());
		}
		if (shotFile.exists()) {
			ScreenUtils.deleteDir(shotFile.getAbsolutePath());
		}
	}

	private void initStorageAndChannel() {
		StorageUtils.createDirectories();
		loadChannelId();
	}

	/**
	 * When the channel entry was declared as a number, getString yields nothing, so the int is
	 * read and turned into text (8 becomes "8"), and the map lookup always gets a String key.
	 */
	private void loadChannelId() {
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			String channel = appInfo.metaData.getString("UMENG_CHANNEL");
			if (TextUtils.isEmpty(channel)) {
				channel = appInfo.metaData.getInt("UMENG_CHANNEL") + "";
			}
			channelId = (Integer) ChannelIdMap.channelIds.get(channel);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two worker threads, newest requests first (LIFO), one cached size per image in memory, a
	 * 2,000,000-byte frequency-limited memory cache, and MD5-named disk files under
	 * getImageCacheDir that expire after 1000 seconds.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new LimitedAgeDiskCache(getImageCacheDir(), 1000L))
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2000000))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Shared by initImageLoader and clearCacheDirs, so the folder the loader writes to is the one
	 * that gets wiped.
	 */
	private File getImageCacheDir() {
		return new File(StorageUtils.getRootPath() + "/fyj"
				+ "/image/" + "cache/");
	}

	
	/**
	 * Creates the shared stack on first use; duplicates are not checked, so pushing an activity
	 * twice stores it twice.
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}
		activityStack.add(activity);
	}

	

	/**
	 * Matches the runtime class exactly, so subclasses of t stay open. If nothing was ever pushed
	 * the stack is null, the copy throws, and the catch only prints a message.
	 */
	public void finishActivitiesByClass(Class<?> t) {
		try {
			// 遍历副本，finishActivity 会从栈中移除元素
			Iterator iterator = new ArrayList(activityStack).iterator();
			while (iterator.hasNext()) {
				Activity activity = (Activity) iterator.next();
				if (activity.getClass().equals(t))
					finishActivity(activity);
			}

		} catch (Exception e) {
			System.out.println("no activity");
		}
	}

	

	/**
	 * Returns the most recently pushed activity; with an empty or null stack this throws rather
	 * than returning null.
	 */
	public Activity getTopActivity() {
		Activity activity = (Activity) activityStack.lastElement();
		return activity;
	}

	/**
	 * Removing before finishing keeps the stack from holding a finished activity; a null argument
	 * does nothing.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	public static Stack activityStack;

	/**
	 * Inverse of finishActivitiesByClass: activities whose class equals t exactly stay open and
	 * every other one is finished.
	 */
	public void finishActivitiesExcept(Class<?> t) {
		try {
			// 遍历副本，finishActivity 会从栈中移除元素
			Iterator iterator = new ArrayList(activityStack).iterator();
			while (iterator.hasNext()) {
				Activity activity = (Activity) iterator.next();
				if (activity.getClass().equals(t))
					continue;
				finishActivity(activity);
			}

		} catch (Exception e) {
			System.out.println("no activity");
		}
	}

	/**
	 * Cache folders are cleared even when the stack is null. finish is called directly instead of
	 * finishActivity, so indexes don't shift during the loop, and clear then empties the stack in
	 * one step.
	 */
	public void finishAllActivities() {
		clearCacheDirs();
		try {
			int i = 0;
			for (int size = activityStack.size(); i < size; i++) {
				if (activityStack.get(i) != null) {
					((Activity) activityStack.get(i)).finish();
				}
			}
			activityStack.clear();
		} catch (Exception e) {
		}
	}

	/**
	 * instance is set first so getInstance works for everything after it, and storage and channel
	 * setup come before the image loader, whose disk cache sits under the same storage root.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		initStorageAndChannel();
		initImageLoader();

		
		EMChat.getInstance().init(getApplicationContext());

		AppInitializer.getInstance().init(getApplicationContext());

	}
}
