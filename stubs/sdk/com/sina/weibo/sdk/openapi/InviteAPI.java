// Stand-in for the Weibo SDK's InviteAPI: an invitation is answered as sent, without network.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteAPI {
	private final Oauth2AccessToken token;

	public InviteAPI(Context context, String appKey, Oauth2AccessToken token) {
		this.token = token;
	}

	/** Answers the invitation that was sent: its fields and the invited uid. */
	public void sendInvite(String uid, JSONObject data, RequestListener listener) {
		if (!UsersAPI.answerable(token, "/2/messages/invite.json", listener))
			return;
		try {
			listener.onComplete(new JSONObject(data.toString()).put("uid", uid).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
