// Stand-in for the EaseMob chat SDK's EMContactManager: the contacts are the peers the current account has talked with.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	public List<String> getContactUserNames() throws EaseMobException {
		EMChatManager chat = EMChatManager.getInstance();
		synchronized (chat) {
			if (chat.account == null)
				throw new EaseMobException("not logged in");
			// Unlike the SDK's server friend list, these are peers with conversations.
			return new ArrayList<String>(chat.account.conversations.keySet());
		}
	}
}
