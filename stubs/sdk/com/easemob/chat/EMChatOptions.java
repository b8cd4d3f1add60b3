// Stand-in for the EaseMob chat SDK's EMChatOptions: the chat settings (voice plays through the speaker by default; the app's wording of new-message notifications).
package com.easemob.chat;

public class EMChatOptions {
	private boolean useSpeaker = true;
	OnMessageNotifyListener notifyText;

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyText = listener;
	}

	public boolean getUseSpeaker() {
		return useSpeaker;
	}
}
