// Stand-in for the Weibo SDK's FriendshipsAPI: a user's mutual friends are the other Weibo users signed in during this process.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FriendshipsAPI {
	private final Oauth2AccessToken token;

	public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken token) {
		this.token = token;
	}

	/** page counts from 1. */
	public void bilateral(long uid, int count, int page, RequestListener listener) {
		if (!UsersAPI.answerable(token, "/2/friendships/friends/bilateral.json", listener))
			return;
		List<Long> friends = new ArrayList<Long>(SsoHandler.signedIn);
		friends.remove(uid);
		JSONArray users = new JSONArray();
		try {
			for (int i = (page - 1) * count; i < friends.size() && i < page * count; i++)
				users.put(UsersAPI.profile(friends.get(i)).put("status", new JSONObject().put("text", "")));
			// The listener is called before bilateral returns, on the caller's thread; the SDK
			// sends the request and answers later.
			listener.onComplete(new JSONObject().put("users", users).put("total_number", friends.size()).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
