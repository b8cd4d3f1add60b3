// Stand-in for the QQ Connect SDK's QQToken: the app id with the signed-in user's openid and access token.
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;
	private String openId;
	private String accessToken;
	private long expireTime;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** expiresIn is in seconds; a null token clears the session. */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		expireTime = accessToken == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null && System.currentTimeMillis() < expireTime;
	}
}
