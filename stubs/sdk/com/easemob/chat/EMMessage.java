// Stand-in for the EaseMob chat SDK's EMMessage: one chat message with its body, state and attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
	public enum Type { TXT, IMAGE, VOICE, VIDEO, LOCATION, FILE }

	public enum Direct { SEND, RECEIVE }

	public enum Status { SUCCESS, FAIL, INPROGRESS }

	public enum ChatType { Chat, GroupChat }

	private static final AtomicLong ids = new AtomicLong();

	public Direct direct;
	public Status status;
	public boolean isAcked;
	Type type;
	ChatType chatType = ChatType.Chat;
	String msgId, from, to;
	long msgTime;
	MessageBody body;
	boolean listened, unread;
	Map<String, Object> attributes = new HashMap<String, Object>();

	public static EMMessage createSendMessage(Type type) {
		EMMessage m = new EMMessage();
		m.type = type;
		m.direct = Direct.SEND;
		m.status = Status.INPROGRESS;
		m.msgTime = System.currentTimeMillis();
		m.msgId = m.msgTime + "-" + ids.incrementAndGet();
		m.from = EMChatManager.getInstance().currentUser;
		return m;
	}

	/** The receiver's copy of a sent message: same id, body and attributes, unread. */
	EMMessage received() {
		EMMessage m = new EMMessage();
		m.type = type;
		m.chatType = chatType;
		m.msgId = msgId;
		m.from = from;
		m.to = to;
		m.msgTime = msgTime;
		m.body = body;
		m.attributes = new HashMap<String, Object>(attributes);
		m.direct = Direct.RECEIVE;
		m.status = Status.SUCCESS;
		m.unread = true;
		return m;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public boolean isListened() {
		return listened;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public boolean getBooleanAttribute(String key, boolean defaultValue) {
		Object v = attributes.get(key);
		return v == null ? defaultValue : Boolean.parseBoolean(v.toString());
	}

	public String getStringAttribute(String key) throws EaseMobException {
		Object v = attributes.get(key);
		if (v == null)
			throw new EaseMobException("attribute " + key + " not found");
		return v.toString();
	}
}
