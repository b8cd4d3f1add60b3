// Stand-in for the Weibo SDK's SsoHandler: the Weibo sign-in, answered in-process without the Weibo app or network.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class SsoHandler {
	/** The Weibo account signed in on this device: a sign-in answers as this user. */
	public static int userNumber = 1;
	/** Every uid signed in during this process, in order; they are each other's mutual friends. */
	public static final Set<Long> signedIn = new LinkedHashSet<Long>();
	private final String appKey;

	public SsoHandler(Activity activity, String appKey) {
		this.appKey = appKey;
	}

	/** The numeric uid joins the app key and the user number: (appKey hash) * 1000 + n. */
	private static long uidOf(String appKey, int userNumber) {
		return (appKey.hashCode() & 0xfffffL) * 1000 + userNumber;
	}

	public void authorize(WeiboAuthListener listener) {
		long uid = uidOf(appKey, userNumber);
		signedIn.add(uid);
		Bundle values = new Bundle();
		values.putString("uid", Long.toString(uid));
		values.putString("access_token", Long.toHexString((uid + "/" + System.nanoTime()).hashCode() & 0xffffffffL));
		values.putString("expires_in", "604800");
		// onComplete comes before authorize returns, and onCancel or onWeiboException never comes;
		// the SDK answers only after the Weibo app or web sign-in returns.
		listener.onComplete(values);
	}
}
