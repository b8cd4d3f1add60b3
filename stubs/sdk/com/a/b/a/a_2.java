// Stand-in for the push SDK's message receiver base (obfuscated a_2): turns the SDK's broadcasts into the seven callbacks.
package com.a.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class a_2 extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String custom = intent.getStringExtra("extra_extra_custom_content");
		if (ACTION_MESSAGE.equals(action)) {
			a(context, intent.getStringExtra("message_string"), custom);
		} else if (ACTION_CLICK.equals(action)) {
			a(context, intent.getStringExtra("notification_title"), intent.getStringExtra("notification_content"), custom);
		} else if (ACTION_RECEIVE.equals(action) && "method_bind".equals(intent.getStringExtra("method"))) {
			a(context, intent.getIntExtra("error_msg", 0), intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
		}
	}

	/** onBind */
	public abstract void a(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	/** onUnbind */
	public abstract void a(Context context, int errorCode, String requestId);

	/** onSetTags */
	public abstract void a(Context context, int errorCode, List successTags, List failTags, String requestId);

	/** onDelTags */
	public abstract void b(Context context, int errorCode, List successTags, List failTags, String requestId);

	/** onListTags */
	public abstract void a(Context context, int errorCode, List tags, String requestId);

	/** onMessage */
	public abstract void a(Context context, String message, String customContent);

	/** onNotificationClicked */
	public abstract void a(Context context, String title, String description, String customContent);
}
