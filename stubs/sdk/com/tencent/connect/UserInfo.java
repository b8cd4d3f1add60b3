// Stand-in for the QQ Connect SDK's UserInfo: answers the signed-in user's nickname and avatar, without network.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/** The user number n is read back from the openid "<appid>_<n>"; the avatar is http://api.example/upload/head/qq_<n>.png. */
	public void getUserInfo(IUiListener listener) {
		if (!token.isSessionValid()) {
			listener.onError(new UiError(100016, "access token is not valid", null));
			return;
		}
		String number = token.getOpenId().substring(token.getAppId().length() + 1);
		try {
			// Only ret, nickname and figureurl_qq_2 are answered, at once; QQ's reply also carries
			// gender and its other figure URLs.
			listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ用户" + number)
					.put("figureurl_qq_2", "http://api.example/upload/head/qq_" + number + ".png"));
		} catch (JSONException e) {
			listener.onError(new UiError(-4, e.getMessage(), null));
		}
	}
}
