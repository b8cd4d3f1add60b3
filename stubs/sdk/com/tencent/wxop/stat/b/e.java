// Stand-in for the analytics SDK's device-info holder (obfuscated e): adds device and thread details to a report.
package com.tencent.wxop.stat.b;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class e {
	private final String packageName;

	public e(Context context, byte unused) {
		packageName = context.getPackageName();
	}

	public void a(JSONObject json, Thread thread) throws JSONException {
		json.put("md", Build.MODEL);
		json.put("ov", Build.VERSION.RELEASE);
		json.put("pcn", packageName);
		if (thread != null)
			json.put("thn", thread.getName());
	}
}
