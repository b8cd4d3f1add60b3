/*
 * Forwards each download-complete broadcast to the AppUpDateService that created it, which uses
 * its stored download id to decide whether anything is ready to install.
 */
package cn.quanonix.fyj.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成时检查下载结果并安装
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final AppUpDateService service;

	DownloadCompleteReceiver(AppUpDateService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.checkDownloadAndInstall(context);
	}
}
