/*
 * Installs itself as the process-wide uncaught exception handler when init is called with a
 * Context, and keeps the handler that was set before. On a crash, handleException starts a
 * CrashToastThread, which reads the context field to show a toast. uncaughtException then sleeps
 * three seconds and kills the process. init must run before any crash, or the toast gets a null
 * context.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * App初始化工作类 包括捕获全局异常。
 */
public class AppInitializer implements Thread.UncaughtExceptionHandler {
	/**
	 * 全局唯一实例
	 */
	private static AppInitializer instance;

	/**
	 * 系统默认的UncaughtException处理类
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * 程序的Context对象
	 */
	Context context;

	/**
	 * 使用Properties来保存设备的信息和错误堆栈信息
	 */
	private Properties infos = new Properties();

	/** 保证只有一个CrashHandler实例 */
	private AppInitializer() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static AppInitializer getInstance() {
		if (instance == null)
			instance = new AppInitializer();
		return instance;
	}

	/**
	 * 捕获全局异常的handler，当异常发生时，调用此函数
	 */
	private boolean handleException(Throwable throwable) {
		if (throwable != null) {
			final String msg = throwable.getLocalizedMessage();

			new CrashToastThread(this).start();
		}
		return true;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true for every throwable, including null, so this branch leads
		// to the sleep-and-kill path.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// Sleep一会后结束程序
			// 来让Toast有机会显示.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "Error : ", e);
			}

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}
