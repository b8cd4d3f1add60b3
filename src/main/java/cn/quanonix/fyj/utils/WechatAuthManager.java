/*
 * Keeps WeChat login data in the private WXKeeper preferences: saveWxToken stores five fields from
 * the token JSON, getWxToken reads them back as an array, and clearWxToken removes them and also
 * wipes all WebView cookies.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import org.json.JSONObject;

public class WechatAuthManager {
	
	public static void saveWxToken(Context context,JSONObject json) {
		// optString stores "" for absent keys; commit writes synchronously before returning.
		context.getSharedPreferences("WXKeeper", Context.MODE_PRIVATE)
		.edit()
		.putString("openid", json.optString("openid"))
		.putString("access_token", json.optString("access_token"))
		.putString("refresh_token", json.optString("refresh_token"))
		.putString("expires_in", json.optString("expires_in"))
		.putString("scope", json.optString("scope"))
		.commit();
	}
	
	public static String[] getWxToken(Context context) {
		// Fixed order: 0 openid, 1 access_token, 2 refresh_token, 3 expires_in, 4 scope; fields
		// never saved come back as "".
		String[] wxInfo=new String[5];
		SharedPreferences sp = context.getSharedPreferences("WXKeeper", Context.MODE_PRIVATE);
		wxInfo[0] = sp.getString("openid", "");
		wxInfo[1] = sp.getString("access_token", "");
		wxInfo[2] = sp.getString("refresh_token", "");
		wxInfo[3] = sp.getString("expires_in", "");
		wxInfo[4] = sp.getString("scope", "");
		return wxInfo;
		
	}
	
	public static void clearWxToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences("WXKeeper", Context.MODE_PRIVATE);
		sp.edit()
		.remove("openid")
		.remove("access_token")
		.remove("expires_in")
		.remove("refresh_token")
		.remove("scope")
		.commit();

		// CookieSyncManager must be created before getInstance can be used; the cookie wipe covers
		// every site, not just WeChat.
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
	}

	public static String[] getAuthInfo(Context context) { return getWxToken(context); }
	public static String[] readAuthInfo(Context context) { return getWxToken(context); }
	public static void clearAuthInfo(Context context) { clearWxToken(context); }
}
