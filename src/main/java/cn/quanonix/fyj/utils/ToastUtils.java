package cn.quanonix.fyj.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;

/**
 * Keeps at most one toast and one progress dialog, cancelling the old one before showing a new
 * one.
 */
public class ToastUtils {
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
			// The toast uses a custom layout, so its text goes into toast_tv.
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
			progressDialog = ProgressDialog.show(context, title, msg);
		} catch (Exception e) {
			Log.e("ViewUtil showProgress()", e.getMessage());
		}
	}
	
	private static long lastClickTime = 0;
	/**
	 * Returns true for a click less than 500 ms after the last accepted click. Only accepted
	 * clicks move lastClickTime, so clicks at 0, 300 and 600 ms are accepted, rejected and
	 * accepted.
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();   
		boolean flag;
		if ((time - lastClickTime) < 500) {         
			flag = true;
		} else {
			lastClickTime = time;
			flag = false;
		}
		return flag;
	}
}
