/*
 * Timer task that toggles the soft keyboard through the InputMethodManager;
 * ScreenUtils.showKeyboardDelayed schedules it once after 200 ms.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class DelayedKeyboardTask extends TimerTask {
	private final Context context;

	DelayedKeyboardTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		((InputMethodManager) context.getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
