/*
 * Shows the crash toast from a fresh thread, which prepares and runs its own Looper because a
 * Toast needs one.
 */
package cn.quanonix.fyj.utils;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
	
	final AppInitializer crashHandler;
	
	CrashToastThread(final AppInitializer crashHandler) {
		super();
		this.crashHandler = crashHandler;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, "程序出现异常，即将退出.", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
