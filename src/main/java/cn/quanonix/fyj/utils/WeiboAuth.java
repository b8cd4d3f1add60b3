/*
 * saveToken and getAccessToken must use the same three keys. The other four readers only forward
 * to getAccessToken, and clearAccessToken empties the whole preferences file.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博的Token数据。Keeps uid, token and expiry time in the private "WeiboKeeper" preferences;
 * reading with nothing saved gives an empty, invalid token.
 */
public class WeiboAuth {
	private static final String PREFS = "WeiboKeeper";

	public static void saveToken(Context context, Oauth2AccessToken token) {
		// commit writes synchronously, so the token is stored before this method returns.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("uid", token.getUid())
				.putString("access_token", token.getToken())
				.putLong("expires_in", token.getExpiresTime())
				.commit();
	}

	public static Oauth2AccessToken getAccessToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Every read builds a new token object, so callers can change it without affecting the
		// stored values.
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(prefs.getString("uid", ""));
		token.setToken(prefs.getString("access_token", ""));
		// The stored value is the absolute expiry time from getExpiresTime rather than a duration,
		// and it is 0 when nothing was saved.
		token.setExpiresTime(prefs.getLong("expires_in", 0));
		return token;
	}

	public static Oauth2AccessToken getAuth(Context context) { return getAccessToken(context); }
	public static Oauth2AccessToken getToken(Context context) { return getAccessToken(context); }
	public static Oauth2AccessToken readAccessToken(Context context) { return getAccessToken(context); }
	public static Oauth2AccessToken readToken(Context context) { return getAccessToken(context); }

	public static void clearAccessToken(Context context) {
		// clear removes every key in this preferences file, not only the token fields.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
