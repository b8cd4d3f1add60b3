// Stand-in for the EaseMob chat SDK's EMGroup: a group is a contact whose user name is the group id.
package com.easemob.chat;

public class EMGroup extends EMContact {
	public String getGroupId() {
		return username;
	}
}
