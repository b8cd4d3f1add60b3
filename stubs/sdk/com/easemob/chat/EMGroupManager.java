// Stand-in for the EaseMob chat SDK's EMGroupManager: the current account's groups, kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private final List<EMGroup> groups = new ArrayList<EMGroup>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
		EMChatManager chat = EMChatManager.getInstance();
		synchronized (chat) {
			groups.clear();
			if (chat.account != null)
				groups.addAll(chat.account.groups);
		}
	}

	public List<EMGroup> getGroupsFromServer() throws EaseMobException {
		if (EMChatManager.getInstance().account == null)
			throw new EaseMobException("not logged in");
		// Unlike the SDK, no server call: the account's in-memory groups are reloaded.
		loadAllGroups();
		return getAllGroups();
	}

	public List<EMGroup> getAllGroups() {
		return new ArrayList<EMGroup>(groups);
	}
}
