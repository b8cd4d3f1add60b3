// Stand-in for the EaseMob chat SDK's EMChatOptions: the chat settings (voice plays through the speaker by default).
package com.easemob.chat;

public class EMChatOptions {
	private boolean useSpeaker = true;

	public boolean getUseSpeaker() {
		return useSpeaker;
	}
}
