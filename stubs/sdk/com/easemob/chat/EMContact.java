// Stand-in for the EaseMob chat SDK's EMContact: a chat user name with its nick.
package com.easemob.chat;

public class EMContact {
	protected String username;
	protected String nick;

	public String getUsername() {
		return username;
	}

	public String getNick() {
		return nick;
	}
}
