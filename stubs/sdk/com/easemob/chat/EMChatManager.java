// Stand-in for the EaseMob chat SDK's EMChatManager: accounts, conversations and delivery kept in this process's memory.
package com.easemob.chat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	/** One stored account: its password, all its conversations by peer and its groups. */
	static class Account {
		String password;
		final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
		final List<EMGroup> groups = new ArrayList<EMGroup>();
	}

	/** The chat service's accounts, shared by every client in this process. */
	static final Map<String, Account> accounts = new HashMap<String, Account>();
	String currentUser;
	Account account;
	/** The current account's conversations loaded so far. */
	private final Map<String, EMConversation> loaded = new HashMap<String, EMConversation>();
	private final EMChatOptions options = new EMChatOptions();

	public static EMChatManager getInstance() {
		return instance;
	}

	/** A further client in this process, for another account than the app's own (getInstance()). */
	public EMChatManager() {
	}

	/** The chat service's own side, which the app's backend calls: sets an account's password, making the account if new. */
	public static void resetPassword(String user, String password) {
		synchronized (instance) {
			Account a = accounts.get(user);
			if (a == null)
				accounts.put(user, a = new Account());
			a.password = password;
		}
	}

	/** The first login of a name creates its account; later logins must give the same password. */
	public synchronized void login(String user, String password, EMCallBack callback) {
		Account a = accounts.get(user);
		if (a != null && !a.password.equals(password)) {
			callback.onError(-1005, "invalid user name or password");
			return;
		}
		// The SDK's login fails for a name not registered on its server; this stub registers the
		// name on first login instead.
		if (a == null) {
			a = new Account();
			a.password = password;
			accounts.put(user, a);
		}
		currentUser = user;
		account = a;
		loaded.clear();
		callback.onSuccess();
	}

	public synchronized void logout() {
		currentUser = null;
		account = null;
		loaded.clear();
	}

	public synchronized void loadAllConversations() {
		if (account != null)
			loaded.putAll(account.conversations);
	}

	public synchronized EMConversation getConversation(String username) {
		EMConversation c = loaded.get(username);
		if (c == null) {
			c = conversationOf(account, username);
			loaded.put(username, c);
		}
		return c;
	}

	private static EMConversation conversationOf(Account a, String peer) {
		EMConversation c = a == null ? null : a.conversations.get(peer);
		if (c == null) {
			c = new EMConversation(peer);
			if (a != null)
				a.conversations.put(peer, c);
		}
		return c;
	}

	/** Stores the message with the receiver and, when the receiver has an account here, hands it a copy as unread. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		synchronized (this) {
			if (account == null || message.to == null) {
				message.status = EMMessage.Status.FAIL;
			} else {
				// The SDK delivers through its server; this stub writes straight into the
				// receiver's account in memory and calls back before returning.
				message.from = currentUser;
				getConversation(message.to).addMessage(message);
				Account peer = accounts.get(message.to);
				if (peer != null)
					conversationOf(peer, currentUser).addMessage(message.received());
				message.status = EMMessage.Status.SUCCESS;
			}
		}
		if (message.status == EMMessage.Status.SUCCESS && instance != this && message.to.equals(instance.currentUser))
			instance.notifyNew(conversationOf(instance.account, currentUser).find(message.msgId));
		if (message.status == EMMessage.Status.SUCCESS)
			callback.onSuccess();
		else
			callback.onError(-1001, account == null ? "not logged in" : "no receiver");
	}

	/** Marks the received message read and the sender's copy acked. */
	public synchronized void ackMessageRead(String from, String msgId) throws EaseMobException {
		if (account == null)
			throw new EaseMobException("not logged in");
		EMMessage own = conversationOf(account, from).find(msgId);
		if (own != null)
			own.unread = false;
		Account sender = accounts.get(from);
		EMMessage sent = sender == null ? null : conversationOf(sender, currentUser).find(msgId);
		if (sent != null)
			sent.isAcked = true;
	}

	/** Attachments are local files here: the message is fine when its file is present. */
	public void asyncFetchMessage(EMMessage message) {
		// The SDK downloads the attachment from its server; this stub only checks that the local
		// file exists.
		String path = message.body == null ? null : message.body.localUrl;
		message.status = path == null || new java.io.File(path).exists() ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
	}

	public void setMessageListened(EMMessage message) {
		message.listened = true;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	/**
	 * A message came in for this client's account: while the app is not in front, a notification worded by the
	 * options' notifier (the app's label and icon where it gives none) opens the app when tapped.
	 */
	private void notifyNew(EMMessage message) {
		Context context = EMChat.getInstance().getAppContext();
		List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		if (!tasks.isEmpty() && tasks.get(0).topActivity.getPackageName().equals(context.getPackageName()))
			return;
		int senders = 0, unread = 0;
		synchronized (this) {
			for (EMConversation c : account.conversations.values()) {
				senders += c.getUnreadMsgCount() > 0 ? 1 : 0;
				unread += c.getUnreadMsgCount();
			}
		}
		OnMessageNotifyListener words = options.notifyText;
		String ticker = words == null ? null : words.onNewMessageNotify(message);
		String text = words == null ? null : words.onLatestMessageNotify(message, senders, unread);
		String title = words == null ? null : words.onSetNotificationTitle(message);
		int icon = words == null ? 0 : words.onSetSmallIcon(message);
		Notification n = new Notification.Builder(context).setAutoCancel(true)
				.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
				.setContentTitle(title != null ? title : context.getPackageManager().getApplicationLabel(context.getApplicationInfo()))
				.setTicker(ticker).setContentText(text)
				.setContentIntent(PendingIntent.getActivity(context, 0,
						context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(341, n);
	}
}
