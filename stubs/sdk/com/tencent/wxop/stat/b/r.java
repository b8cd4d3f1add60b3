// Stand-in for the analytics SDK's JSON helper (obfuscated r).
package com.tencent.wxop.stat.b;

import org.json.JSONException;
import org.json.JSONObject;

public class r {
	/** Puts the value only when it is not empty. */
	public static void a(JSONObject json, String key, String value) throws JSONException {
		if (value != null && value.length() > 0)
			json.put(key, value);
	}
}
