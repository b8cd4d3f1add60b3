// Stand-in for the push SDK's message receiver base (obfuscated a_2): turns the stand-in's broadcasts into the seven callbacks.
package com.a.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class a_2 extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "cn.quanonix.fyj.push.MESSAGE";
	public static final String ACTION_BIND = "cn.quanonix.fyj.push.BIND";
	public static final String ACTION_CLICK = "cn.quanonix.fyj.push.CLICK";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String custom = intent.getStringExtra("custom");
		if (ACTION_MESSAGE.equals(action)) {
			a(context, intent.getStringExtra("message"), custom);
		} else if (ACTION_CLICK.equals(action)) {
			a(context, intent.getStringExtra("title"), intent.getStringExtra("content"), custom);
		} else if (ACTION_BIND.equals(action)) {
			a(context, intent.getIntExtra("error", 0), intent.getStringExtra("app"), intent.getStringExtra("user"),
					intent.getStringExtra("channel"), intent.getStringExtra("request"));
		}
	}

	/** The bind's result. */
	public abstract void a(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	/** An unbind's result. */
	public abstract void a(Context context, int errorCode, String requestId);

	/** Tags set. */
	public abstract void a(Context context, int errorCode, List successTags, List failTags, String requestId);

	/** Tags deleted. */
	public abstract void b(Context context, int errorCode, List successTags, List failTags, String requestId);

	/** Tags listed. */
	public abstract void a(Context context, int errorCode, List tags, String requestId);

	/** A message. */
	public abstract void a(Context context, String message, String customContent);

	/** A notification tapped. */
	public abstract void a(Context context, String title, String description, String customContent);
}
