// Stand-in for the QQ Connect SDK's Tencent: sign-in and sharing answered in-process, without the QQ app or network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	/** The QQ account signed in on this device: a login answers as this user. */
	public static int userNumber = 1;
	/** Sessions last 90 days, as QQ's do. */
	static final String EXPIRES_IN = "7776000";
	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	/** Signs in as the device's QQ user; the openid is the app id and the user number: "<appid>_<n>". */
	public void login(Activity activity, String scope, IUiListener listener) {
		String openId = token.getAppId() + "_" + userNumber;
		String accessToken = Long.toHexString((openId + System.nanoTime()).hashCode() & 0xffffffffL);
		try {
			JSONObject response = new JSONObject().put("ret", 0).put("openid", openId)
					.put("access_token", accessToken).put("expires_in", EXPIRES_IN);
			token.setOpenId(openId);
			token.setAccessToken(accessToken, EXPIRES_IN);
			// The listener hears back before login returns; the SDK answers only after the QQ app
			// or web page returns through the activity result.
			listener.onComplete(response);
		} catch (JSONException e) {
			listener.onError(new UiError(-4, e.getMessage(), null));
		}
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null, null);
	}

	public QQToken getQQToken() {
		return token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	/** A share needs the link it points to ("targetUrl"); QQ then reports it sent. */
	private static void share(Bundle params, IUiListener listener) {
		String url = params.getString("targetUrl");
		if (url == null || url.length() == 0) {
			listener.onError(new UiError(-6, "targetUrl is missing", null));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("ret", 0));
		} catch (JSONException e) {
			listener.onError(new UiError(-4, e.getMessage(), null));
		}
	}
}
