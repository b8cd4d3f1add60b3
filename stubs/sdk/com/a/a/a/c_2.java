// Stand-in for the push SDK's manager (obfuscated c_2): binds this device locally and reports it to the app's receivers.
package com.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.a.b.a.a_2;

public class c_2 {
	/** Starts push: the bind ids are made from the api key and the app's package. */
	public static void a(Context context, int loginType, String apiKey) {
		String pkg = context.getPackageName();
		Intent intent = new Intent(a_2.ACTION_BIND).setPackage(pkg).putExtra("error", 0)
				.putExtra("app", Integer.toString(apiKey.hashCode() & 0x7fffffff))
				.putExtra("user", Long.toString((apiKey + "/" + pkg).hashCode() & 0xffffffffL))
				.putExtra("channel", Long.toString((pkg + "/" + loginType).hashCode() & 0xffffffffL))
				.putExtra("request", Long.toString(System.currentTimeMillis()));
		for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			context.sendBroadcast(new Intent(intent).setClassName(pkg, info.activityInfo.name));
		}
	}
}
