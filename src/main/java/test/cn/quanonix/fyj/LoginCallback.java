/*
 * On login success, posts arg1 1 to the activity's statusHandler so the login status appears, then
 * loads all groups and conversations, logs the contact count and fetches groups from the server.
 * Login errors and progress are ignored.
 */
package test.cn.quanonix.fyj;

import android.os.Message;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;

class LoginCallback implements EMCallBack {

	final TestHuanXinActivity activity;

	LoginCallback(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		try {
			System.out.println("==================登录聊天室成功！");
			Message message = new Message();
			message.arg1 = 1;
			activity.statusHandler.sendMessage(message);

			// 加载所有的群和会话
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			EMLog.d("roster", "contacts size: " + EMContactManager.getInstance().getContactUserNames().size());
			EMGroupManager.getInstance().getGroupsFromServer();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the loading calls above lands here as a long toast; the success
			// status already posted stays on screen.
			Toast.makeText(activity.getApplicationContext(), "登录失败: 获取好友或群聊失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onError(int code, String message) {

	}

	@Override
	public void onProgress(int progress, String status) {

	}
};
