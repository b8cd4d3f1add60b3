/*
 * Small static helpers: read one of two integer fields from a JSON string, format the app's
 * version name, and check a string against a mobile-number pattern.
 */
package cn.quanonix.fyj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class CommonUtils {
	public static final int getJsonIntField(String v_fvalueString, String pfield) {
		// Stays 0 when the JSON cannot be parsed, when the key is absent (getInt throws), or when
		// pfield is neither name; pfield matches case-insensitively, but the key read is the
		// lower-case literal.
		int value = 0;
		try {
			JSONObject obj = new JSONObject(v_fvalueString);
			if (pfield.equalsIgnoreCase("levelnum")) {
				value = obj.getInt("levelnum");
			} else if (pfield.equalsIgnoreCase("expnum")) {
				value = obj.getInt("expnum");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * 获取版本号
	 * 
	 * @param context
	 * @return 版本名
	 */
	public static String getAppVersionName(Context context) {
		String versionName = null;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Example: versionName 1.2 yields "V 1.2"; on any failure the method returns null.
			versionName = "V " + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	    // 对手机号码进行验证
		public static boolean isValidPhoneNumber(String phoneNumber) {
			// Optional leading 0, then 1, one of 3, 4, 5 or 8, and nine more digits, so eleven
			// digits without the 0; phoneNumber must not be null.
			String MOBILE = "^0?1[3458]\\d{9}$";
			return Pattern.compile(MOBILE).matcher(phoneNumber).matches();
		}
}
