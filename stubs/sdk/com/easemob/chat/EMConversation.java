// Stand-in for the EaseMob chat SDK's EMConversation: the messages exchanged with one peer, in order.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}

	/** A message already in the conversation (same id) is not added twice. */
	public synchronized void addMessage(EMMessage message) {
		if (find(message.msgId) == null)
			messages.add(message);
	}

	synchronized EMMessage find(String msgId) {
		for (EMMessage m : messages)
			if (m.msgId.equals(msgId))
				return m;
		return null;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	public synchronized int getUnreadMsgCount() {
		int n = 0;
		for (EMMessage m : messages)
			if (m.unread)
				n++;
		return n;
	}
}
