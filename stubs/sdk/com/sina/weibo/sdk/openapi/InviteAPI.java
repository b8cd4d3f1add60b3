// Stand-in for the Weibo SDK's InviteAPI: an invitation is answered as sent, without network.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class InviteAPI {
	/** Invitations sent in this process, as "uid: text", as Weibo would hold them. */
	public static final List<String> sent = new ArrayList<String>();
	private final Oauth2AccessToken token;

	public InviteAPI(Context context, String appKey, Oauth2AccessToken token) {
		this.token = token;
	}

	/** Answers the invitation that was sent: its fields and the invited uid. */
	public void sendInvite(String uid, JSONObject data, RequestListener listener) {
		if (!UsersAPI.answerable(token, "/2/messages/invite.json", listener))
			return;
		try {
			sent.add(uid + ": " + data.optString("text"));
			// This answers before sendInvite returns; the SDK posts the invitation and answers
			// later.
			listener.onComplete(new JSONObject(data.toString()).put("uid", uid).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
