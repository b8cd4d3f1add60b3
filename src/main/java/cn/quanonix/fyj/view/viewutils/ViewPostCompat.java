/*
 * Schedules a runnable on the view: for the next animation frame on Jelly Bean and later,
 * otherwise after a fixed delay.
 */
package cn.quanonix.fyj.view.viewutils;

import android.os.Build;
import android.view.View;

/**
 * 在下一帧动画时执行，旧系统没有 postOnAnimation 时按每秒60帧延时
 */
final class ViewPostCompat {

	private ViewPostCompat() {
	}

	static void postOnAnimation(View view, Runnable runnable) {
		// On older systems 1000 / 60 is integer division, so the delay is 16 ms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			view.postOnAnimation(runnable);
		else
			view.postDelayed(runnable, 1000 / 60);
	}
}
