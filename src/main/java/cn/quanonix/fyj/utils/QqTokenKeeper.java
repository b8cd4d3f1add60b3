/*
 * Stores the QQ login's openid, access token and expiry in the private preferences file
 * QQAccessTokenKeeper. On logout it clears them together with the QQ SDK session and all WebView
 * cookies. One instance is kept statically, and its editor comes from the Context passed on the
 * first call; later contexts are used only inside the per-call methods. saveTokenInfo calls logout
 * first, so stale values are removed before new ones are written.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存QQ的Token数据，方便后续操作
 *
 */
public class QqTokenKeeper {
	private static QqTokenKeeper instance;
	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;
	private QqTokenKeeper(Context context) {
		prefs = context.getSharedPreferences("QQAccessTokenKeeper", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static QqTokenKeeper getInstance(Context context) {
		if (instance == null) {
			instance = new QqTokenKeeper(context);
		}
		return instance;
	}

	public void logout(Context context, Tencent mTencent) {
		context.getSharedPreferences("QQAccessTokenKeeper", Context.MODE_PRIVATE).edit().remove("openid")
				.remove("access_token").remove("expires_in").commit();
		if (mTencent != null) {
			mTencent.logout(context);
		}
		CookieSyncManager.createInstance(context);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
	}

	/**
	 * 保存QQ登录得到的登录信息
	 */
	public void saveTokenInfo(Context context, JSONObject values) {
		try {
			logout(context, null);
			String openId = values.getString("openid");
			String accessToken = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			// Turns the lifetime in seconds into an absolute epoch-millisecond deadline, e.g.
			// expires_in "7200" at now=1000 gives "7201000". A non-numeric value throws
			// NumberFormatException, which this catch does not handle.
			String expiresTime = System.currentTimeMillis() + Long.valueOf(expires_in) * 1000 + "";
			editor.putString("openid", openId);
			editor.putString("access_token", accessToken);
			editor.putString("expires_in", expiresTime);
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String[] getTokenInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("QQAccessTokenKeeper", Context.MODE_PRIVATE);
		return new String[] {
				prefs.getString("openid", ""),
				prefs.getString("access_token", ""),
				prefs.getString("expires_in", "")
		};
	}
}
