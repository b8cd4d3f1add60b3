// Stand-in for the analytics SDK's network-state helper (obfuscated h): names the connection the device is on.
package com.tencent.wxop.stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class h {
	private static h instance;
	private final Context context;

	private h(Context context) {
		this.context = context;
	}

	public static synchronized h r(Context context) {
		if (instance == null)
			instance = new h(context.getApplicationContext());
		return instance;
	}

	/** The type name of the active connection ("WIFI", "MOBILE"), or null when offline. */
	public String b() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? null : info.getTypeName();
	}
}
