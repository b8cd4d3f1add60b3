// Stand-in for the Weibo SDK's models.User: the profile fields read from a users/show answer.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
	public String name;
	public String avatar_large;

	/** Null when the text is not a user object. */
	public static User parse(String json) {
		try {
			JSONObject o = new JSONObject(json);
			User user = new User();
			// Only name and avatar_large are read; the SDK's User.parse fills many more profile
			// fields.
			user.name = o.getString("name");
			user.avatar_large = o.optString("avatar_large");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
