/*
 * Shows custom toasts and a progress dialog, hides the keyboard and filters rapid repeat clicks.
 * The toast and the dialog live in static fields, so each new one cancels the one before it across
 * all callers. Toast and dialog errors are caught and logged, except in showToast2, which drops
 * them. The run of one-line methods only forwards to these under other names.
 */
package cn.quanonix.fyj.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;

public class ToastUtils {
	/**
	 * Last toast shown by showToast2 or showToast3; cancel() and the next show use it.
	 */
	private static Toast toast = null;
	private static ProgressDialog progressDialog = null;
	
	public static void hideProgress2() {
		try {
			if (progressDialog!=null)
				progressDialog.cancel();
		} catch (Exception e) {
			Log.e("ViewUtil hideProgress()", e.getMessage());
		}
	}

	public static void showToast2(Context context, int resId) {
		try {
			if (toast!=null) 
				toast.cancel();
			// Each call inflates toast_layout anew and puts the resource text into its toast_tv
			// view.
			View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
			toast = new Toast(context);
			toast.setView(view);
	        ((TextView) view.findViewById(R.id.toast_tv)).setText(context.getResources().getText(resId));
			toast.show();
		} catch (Exception e) {
		}
	}
	
	public static void hideKeyboard(Context context, EditText editText) {
		  InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		  // Hides the soft keyboard for the window editText belongs to; flag 0 sets no extra
		  // conditions.
		  imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); 
	}
	
	public static void showToast3(Context context, String string) {
		try {
			if (toast!=null) 
				toast.cancel();
			View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
			toast = new Toast(context);
			toast.setView(view);
	        ((TextView) view.findViewById(R.id.toast_tv)).setText(string);
			toast.show();
		} catch (Exception e) {
			Log.e("UIHelper showToast()", e.getMessage());
		}
	}
	
	public static void showProgress2(Context context, String title, String msg) {
		try {
			if (progressDialog!=null)
				progressDialog.cancel();
			// If show throws, the failure is logged and progressDialog keeps the cancelled earlier
			// dialog.
			progressDialog = ProgressDialog.show(context, title, msg);
		} catch (Exception e) {
			Log.e("ViewUtil showProgress()", e.getMessage());
		}
	}
	
	/**
	 * Time of the last click that was let through; starts at 0 so the first click is never fast.
	 */
	private static long lastClickTime = 0;
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();   
		boolean flag;
		// Clicks within 500 ms of the last accepted click return true and do not move
		// lastClickTime. Example: accepted at 1000, a click at 1400 returns true, one at 1600
		// returns false and becomes the new reference.
		if ((time - lastClickTime) < 500) {         
			flag = true;
		} else {
			lastClickTime = time;
			flag = false;
		}
		return flag;
	}

	// The same toasts, progress dialog and click check under the names the callers use.
	public static void showToast(Context context, String string) { showToast3(context, string); }
	public static void showToast(Context context, int resId) { showToast2(context, resId); }
	public static void show(Context context, String string) { showToast3(context, string); }
	public static void show(Context context, int resId) { showToast2(context, resId); }
	public static void showText(Context context, String string) { showToast3(context, string); }
	public static void showToastRes(Context context, int resId) { showToast2(context, resId); }
	public static void showTextRes(Context context, int resId) { showToast2(context, resId); }
	public static void showRes(Context context, int resId) { showToast2(context, resId); }
	/**
	 * show with two strings opens the progress dialog, not a toast.
	 */
	public static void show(Context context, String title, String msg) { showProgress2(context, title, msg); }
	public static void showProgressDialog(Context context, String title, String msg) { showProgress2(context, title, msg); }
	public static void showLoading(Context context, String title, String msg) { showProgress2(context, title, msg); }
	public static void dismissProgressDialog() { hideProgress2(); }
	public static void dismissLoading() { hideProgress2(); }
	public static void dismiss() { hideProgress2(); }
	/**
	 * Both names share lastClickTime with isFastClick, so one click check counts for all callers.
	 */
	public static boolean isFastDoubleClick() { return isFastClick(); }
	public static boolean isBusy() { return isFastClick(); }

	/**
	 * Cancels the toast on screen, if any.
	 */
	public static void cancel() {
		if (toast != null)
			toast.cancel();
	}

	/**
	 * Gives editText the focus and a visible cursor for the emoji being put in, while the soft
	 * keyboard stays hidden behind the emoji panel.
	 */
	public static void focusInput(Activity activity, EditText editText) {
		editText.requestFocus();
		editText.setCursorVisible(true);
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
