/*
 * Handles the Weibo authorization reply: keeps a valid token through WeiboAuth.saveToken and
 * reports the uid to a LoginCallback.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLoginListener implements WeiboAuthListener {

	private Context context;
	private LoginCallback listener;

	public WeiboLoginListener(Context context, LoginCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Cancel and exceptions make no callback.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle bundle) {
		Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
		if (mAccessToken.isSessionValid()) {
			WeiboAuth.saveToken(context, mAccessToken);
		}
		// The uid is reported whether or not the token was valid, so the callback may get an id
		// with no token saved.
		listener.onOpenId(mAccessToken.getUid());
	}

	@Override
	public void onWeiboException(WeiboException e) {

	}

}
