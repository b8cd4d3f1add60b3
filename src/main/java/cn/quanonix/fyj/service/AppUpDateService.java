/*
 * Downloads an update package with the system DownloadManager and installs it when the download
 * finishes. onStartCommand takes the URL and file name from the intent extras. startDownload
 * queues a Wi-Fi-only request, stores its id in shared preferences and registers a completion
 * receiver. DownloadCompleteReceiver then calls checkDownloadAndInstall, which looks up the stored
 * id, checks that the file is a package of this app and launches the installer. The service stops
 * itself after installing, after rejecting a file, or when started without an intent.
 */
package cn.quanonix.fyj.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import cn.quanonix.fyj.utils.ScreenUtils;

import java.io.File;

/**
 * 下载应用更新包，下载完成后启动安装
 */
public class AppUpDateService extends Service {
	// 文件的URL地址
	private String appUrl = "";
	public DownloadManager downloadManager;

	/**
	 * Returning null means the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private SharedPreferences preferences;
	// SharePreferences文件名
	private final String prefsName = "DOWNLOAD_APP";
	private final String downloadIdKey = "DOWNLOAD_TAG";

	// 保存文件的文件名
	private String fileName = "";

	@SuppressLint("NewApi")
	public void startDownload(Context context, String fileName) {
		// The download id is kept in this preferences file so checkDownloadAndInstall can find it
		// when the broadcast arrives.
		preferences = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// 设置文件下载的地址
		Uri uri = Uri.parse(appUrl);
		// 创建下载请求
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setMimeType(MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(
						MimeTypeMap.getFileExtensionFromUrl(appUrl)));
		// 禁止在漫游的时候使用
		request.setAllowedOverRoaming(false);
		// 设置下载时只允许在 Wifi下进行
		request.setAllowedNetworkTypes(Request.NETWORK_WIFI);
		// SDK 11 and up use the notification visibility setting; older releases only have
		// setShowRunningNotification.
		if (ScreenUtils.getSdkVersion() >= 11) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		} else {
			request.setShowRunningNotification(true);
		}
		request.setVisibleInDownloadsUi(true);
		request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName);
		request.setTitle("download");
		// 将下载请求加入下载队列中，加入下载队列后会给该任务返回一个long型的id，
		// 通过该id可以取消任务，重启任务、获取下载的文件等
		long lastDownId = downloadManager.enqueue(request);
		// commit writes synchronously, so the id is stored before the receiver is registered.
		preferences.edit().putLong(downloadIdKey, lastDownId).commit();
		// 注册广播接收者，监听下载完成
		context.registerReceiver(completeReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		// Lets onDestroy skip unregistering when no download was started, since unregistering an
		// unknown receiver throws. onDestroy unregisters through the service itself, so the
		// context passed here must be this service, as onStartCommand does.
		receiverRegistered = true;
	}

	private BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);
	private boolean receiverRegistered = false;

	public void onDestroy() {
		super.onDestroy();
		if (completeReceiver != null && receiverRegistered) {
			unregisterReceiver(completeReceiver);
			receiverRegistered = false;
		}
	}

	/**
	 * A null intent ends the service at once without downloading.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 获取要下载的文件的URL地址
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			appUrl = bundle.getString("appurl");
		}
		// 获取要下载的文件的文件名
		if (intent == null) {
			System.out.println("检查更新失败");
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		fileName = intent.getExtras().getString("filename");
		// 执行下载任务
		startDownload(AppUpDateService.this, fileName);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 查询下载的文件并且安装
	 * 
	 * @param context
	 *            文本上下文
	 */
	void checkDownloadAndInstall(Context context) {
		// ACTION_DOWNLOAD_COMPLETE is sent for any finished download, so the query filters by the
		// stored id; if that download has not succeeded, the default branch does nothing.
		Query query = new Query();
		// 设置过滤条件为下载ID
		query.setFilterById(preferences.getLong(downloadIdKey, 0));
		Cursor cursor = downloadManager.query(query);
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor
							.getColumnIndex(DownloadManager.COLUMN_STATUS);
					switch (cursor.getInt(columnIndex)) {
					// 下载完成
					case DownloadManager.STATUS_SUCCESSFUL:
						cursor.moveToFirst();
						String uriString = cursor
								.getString(cursor
										.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						// 得到下载的文件路径
						String path = ScreenUtils.getRealPathFromUri(Uri.parse(uriString),
								getApplicationContext());
						// 只安装本应用自身的更新包，签名由系统安装程序校验
						if (!isUpdateOfThisApp(path)) {
							stopSelf();
							break;
						}
						// 得到下载的文件
						File apkFile = new File(path);
						// 安装程序
						installApk(apkFile);
						break;
					default:
						break;
					}
				}
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * getPackageArchiveInfo parses the file as a package and returns null when it cannot; the file
	 * is accepted only when its package name equals this app's.
	 */
	private boolean isUpdateOfThisApp(String path) {
		if (path == null) {
			return false;
		}
		PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(
				path, 0);
		return archiveInfo != null
				&& getPackageName().equals(archiveInfo.packageName);
	}

	/**
	 * setData clears the type set just before and setType clears the data, so the final
	 * setDataAndType is what leaves both on the intent. NEW_TASK is needed to start an activity
	 * from a service.
	 */
	private void installApk(File file) {
		Intent installIntent = new Intent();
		// 设置系统的安装的action属性
		installIntent.setAction("android.intent.action.VIEW");
		installIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// 设置安装的类型
		installIntent.setType("application/vnd.android.package-archive");
		installIntent.setData(Uri.fromFile(file));
		installIntent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(installIntent);
		stopSelf();

	}
}
