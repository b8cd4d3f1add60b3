// Stand-in for the Weibo SDK's UsersAPI: answers a user's profile without network.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {
	private final Oauth2AccessToken token;

	public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
		this.token = token;
	}

	public void show(long uid, RequestListener listener) {
		// The profile is answered before show returns; the SDK fetches it over the network and
		// answers later.
		if (answerable(token, "/2/users/show.json", listener))
			listener.onComplete(profile(uid).toString());
	}

	/** Without a valid token the call fails with Weibo's expired-token error. */
	static boolean answerable(Oauth2AccessToken token, String request, RequestListener listener) {
		if (token != null && token.isSessionValid())
			return true;
		listener.onWeiboException(new WeiboException("{\"error\":\"expired_token\",\"error_code\":21327,\"request\":\"" + request + "\"}"));
		return false;
	}

	/** User n (the uid's last three digits) is "微博用户n" with the avatar http://api.example/upload/head/weibo_<n>.png. */
	static JSONObject profile(long uid) {
		long n = uid % 1000;
		try {
			return new JSONObject().put("id", uid).put("idstr", Long.toString(uid)).put("name", "微博用户" + n)
					.put("gender", n % 2 == 1 ? "m" : "f")
					.put("profile_image_url", "http://api.example/upload/head/weibo_" + n + ".png")
					.put("avatar_large", "http://api.example/upload/head/weibo_" + n + ".png");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
