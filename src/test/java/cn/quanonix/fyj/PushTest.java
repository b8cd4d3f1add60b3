/*
 * Checks how the push receiver turns service messages into notifications: a reply push opens that
 * post's detail screen, while a custom type 0 or no custom content opens the main screen. With the
 * push switch off, or with the app's main screen on top of the running tasks, it posts none.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.service.MyPushMessageReceiver;
import cn.quanonix.fyj.utils.BdPushPrefs;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push: a message from the push service while the app is in the background. */
public class PushTest extends AppTestCase {
	@Test
	public void aPushInTheBackgroundPostsANotificationThatOpensThePostOrTheApp() throws Exception {
		FyjServer.User me = loggedIn("pushreader");
		// A real post is published first so the push can name its id, which is then taken as the
		// server's post count.
		new ServerApi(host.app()).publishShowPost("" + me.uid, me.token, "1", "pushed post", "", "");
		int postid = FyjServer.posts.size();
		// The push switch is turned on before the first push.
		BdPushPrefs.saveSwitch(host.app(), true);
		NotificationManager manager = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);

		push("{\"description\":\"有人回复了你的帖子\",\"custom_content\":{\"type_code\":1,\"type_content\":" + postid + "}}");
		// Each push is read back as notification 0.
		Notification notification = notifications.getNotification(0);
		assertEquals("有人回复了你的帖子", notification.tickerText.toString());
		// type_code 1 with a post id opens the detail screen, carrying that id as the postid
		// extra.
		notification.contentIntent.send();
		Activity post = host.run(100);
		assertTrue(post instanceof XuanTieXiangQingActivity);
		assertEquals(postid, post.getIntent().getIntExtra("postid", 0));

		push("{\"description\":\"新活动\",\"custom_content\":{\"type_code\":0}}");
		notifications.getNotification(0).contentIntent.send();
		assertTrue(host.run(100) instanceof FyjMainFrameActivity);
		// one with no custom content opens the app too
		push("{\"description\":\"公告\"}");
		assertEquals("公告", notifications.getNotification(0).tickerText.toString());
		notifications.getNotification(0).contentIntent.send();
		assertTrue(host.run(100) instanceof FyjMainFrameActivity);

		// None with the push switch off, nor while the app is in front.
		manager.cancelAll();
		BdPushPrefs.saveSwitch(host.app(), false);
		push("{\"description\":\"关\",\"custom_content\":{\"type_code\":0}}");
		BdPushPrefs.saveSwitch(host.app(), true);
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.topActivity = new ComponentName(host.app(), FyjMainFrameActivity.class);
		// The app's main screen is set as the top task, which puts the app in front for the last
		// push.
		shadowOf((ActivityManager) host.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
		push("{\"description\":\"前台\",\"custom_content\":{\"type_code\":0}}");
		assertEquals(0, notifications.size());
	}

	/** Delivers a message the way the push service does, to the app's receiver. */
	private void push(String message) {
		// The explicit class name delivers the broadcast straight to the receiver, with the JSON
		// text in the message extra.
		host.app().sendBroadcast(new Intent("cn.quanonix.fyj.push.MESSAGE")
				.setClassName(host.app(), MyPushMessageReceiver.class.getName()).putExtra("message", message));
		// Runs the scheduler so the receiver's work completes before the caller checks
		// notifications.
		host.run(100);
	}
}
