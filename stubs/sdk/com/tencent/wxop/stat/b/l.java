// Stand-in for the analytics SDK's common helper (obfuscated l): the shared logger and the phone network type.
package com.tencent.wxop.stat.b;

import android.content.Context;
import android.telephony.TelephonyManager;

public class l {
	private static final b_2 logger = new b_2("fyj.stat");

	public static b_2 av() {
		return logger;
	}

	public static Integer F(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
	}
}
