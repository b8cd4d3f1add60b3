/*
 * Turns push messages into a status-bar notification. On each message, the a(Context, String,
 * String) override checks the saved switch, the foreground state and the screen. showNotification
 * then parses the JSON, fills a custom RemoteViews layout with title, time and text, and chooses
 * the target screen: the post detail screen when a type code is present, otherwise the app's
 * current top activity or the main frame. The bind callback saves ids through BdPushPrefs; the
 * other callbacks do nothing.
 */
package cn.quanonix.fyj.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.utils.BdPushPrefs;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息接收器，收到消息时按需显示通知
 */
@SuppressLint("SimpleDateFormat")
public class MyPushMessageReceiver extends com.a.b.a.a_2 {
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	/**
	 * A zero is prefixed and the regex keeps the last two digits: hour 7 gives "07", which stays
	 * "07"; hour 15 gives "015", which becomes "15"; hour 0 gives "00".
	 */
	private String formatTime() {
		Calendar calendar = Calendar.getInstance();
		String sHour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
		String sMinute = "0" + calendar.get(Calendar.MINUTE);
		sHour = sHour.replaceFirst("0*(\\d{2})", "$1");
		sMinute = sMinute.replaceFirst("0*(\\d{2})", "$1");
		return sHour + ":" + sMinute;
	}

	private void showNotification(Context context, String message) {
		String description = "";
		int typeCode = 0;
		int postID = 0;
		// An unparsable message leaves description empty and typeCode 0, and optInt also gives 0
		// for absent keys, so both cases take the launch-intent path.
		try {
			JSONObject json = new JSONObject(message);
			description = json.optString("description");
			JSONObject customContent = json.optJSONObject("custom_content");
			if (customContent != null) {
				typeCode = customContent.optInt("type_code");
				postID = customContent.optInt("type_content");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mNotif = new Notification();
		mNotif.icon = R.drawable.app_icon;
		mNotif.when = System.currentTimeMillis();
		mNotif.flags = Notification.FLAG_AUTO_CANCEL;
		// Waits 100 ms, then vibrates for 500 ms.
		mNotif.vibrate = new long[] { 100, 500 };
		mNotif.defaults = Notification.DEFAULT_SOUND;
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.push_notification);
		contentView.setTextViewText(R.id.push_notification_title,
				context.getString(R.string.app_name));
		contentView.setTextViewText(R.id.push_notification_time, formatTime());
		contentView.setTextViewText(R.id.push_notification_content, description);
		mNotif.tickerText = description;
		Intent notificationIntent;
		if (typeCode != 0) {
			notificationIntent = new Intent(context,
					XuanTieXiangQingActivity.class);
		} else {
			notificationIntent = resolveLaunchIntent(context);
		}
		// Both branches receive postid, which is 0 when the message had no type_content.
		notificationIntent.putExtra("postid", postID);
		notificationIntent.putExtra("hasnotify", true);
		PendingIntent pendingIntent;
		// Request code 0 with FLAG_CANCEL_CURRENT drops the previous PendingIntent so this
		// message's extras are the ones delivered. The fixed notification id 0 below makes each
		// push replace the last one rather than stack.
		try {
			pendingIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			mNotif.contentIntent = pendingIntent;
			mNotif.contentView = contentView;
			nm.cancel(0);
			nm.notify(0, mNotif);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans up to 100 running tasks for the first whose top activity belongs to this package and
	 * reopens that class with SINGLE_TOP and NEW_TASK. A class that can't be loaded moves on to
	 * the next task, and when no task matches, the main frame activity is used.
	 */
	private Intent resolveLaunchIntent(Context context) {
		Intent launchIntent = null;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List tasks = am.getRunningTasks(100);
		for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
			ActivityManager.RunningTaskInfo task = (ActivityManager.RunningTaskInfo) iterator
					.next();
			String packageName = context.getPackageName();
			if (!task.topActivity.getPackageName().equals(packageName)) {
				continue;
			}
			try {
				Class topActivity = Class.forName(task.topActivity
						.getClassName());
				launchIntent = new Intent(context, topActivity);
				launchIntent
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				continue;
			}
			return launchIntent;
		}
		launchIntent = new Intent(context, FyjMainFrameActivity.class);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		return launchIntent;
	}

	/**
	 * Looks only at the frontmost task and checks whether its top activity's component string
	 * contains this package name.
	 */
	public boolean isAppInForeground(Context context) {
		String packageName = context.getPackageName();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List tasksInfos = activityManager.getRunningTasks(1);
		return (tasksInfos != null)
				&& (tasksInfos.size() > 0)
				&& (((ActivityManager.RunningTaskInfo) tasksInfos.get(0)).topActivity
						.toString().contains(packageName));
	}

	// 绑定结果回调：记录日志并保存 channelId、userId 等信息
	@Override
	public void a(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// This channelId comes from the push callback and is unrelated to MyApplication.channelId;
		// the values are saved whatever errorCode is.
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		BdPushPrefs.saveChannelInfo(context, channelId, userId, requestId);
	}

	// 收到消息：开关打开且应用不在前台或屏幕熄灭时显示通知
	@Override
	public void a(Context context, String message,
			String customContentString) {
		// Example: with the switch on, the app in front and the screen on, no notification is
		// shown; the same case with the screen off shows one.
		if ((BdPushPrefs.isSwitchOn(context))
				&& ((!isAppInForeground(context))
						|| !((PowerManager) context
								.getSystemService(Context.POWER_SERVICE))
								.isScreenOn()))
			showNotification(context, message);
	}

	/**
	 * This and the remaining callbacks have empty bodies, so their events are ignored.
	 */
	@Override
	public void b(Context context, int errorCode,
			List successTags, List failTags, String requestId) {
	}

	@Override
	public void a(Context context, int errorCode, List tags,
			String requestId) {
	}

	@Override
	public void a(Context context, String title,
			String description, String customContentString) {
	}

	@Override
	public void a(Context context, int errorCode, String requestId) {
	}

	@Override
	public void a(Context context, int errorCode,
			List successTags, List failTags, String requestId) {

	}
}
