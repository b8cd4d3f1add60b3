/*
 * Callback for the chat login that ScreenUtils.loginEasemob starts. On success it loads all groups
 * and conversations, and if that loading throws it starts a ChatLoginTask with the same ServerApi;
 * errors and progress are ignored.
 */
package cn.quanonix.fyj.utils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.chatimage.ChatLoginTask;

class LoginCallback2 implements EMCallBack {
	private final ServerApi callback;

	LoginCallback2(ServerApi callback) {
		this.callback = callback;
	}

	@Override
	public void onError(int code, String error) {
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {
		try {
			System.out.println("==================登录聊天室成功！");
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
			new ChatLoginTask(callback).execute();
		}
	}
}
