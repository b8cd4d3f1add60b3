package cn.quanonix.fyj.chatimage;

import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ToastUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

/**
 * Result of the chat login made with the reset credentials: on success the groups and
 * conversations are loaded, on failure the chat service's message is shown.
 */
class ChatLoginCallback implements EMCallBack {
    final ChatLoginTask task;

    ChatLoginCallback(ChatLoginTask chatLoginTask) {
        this.task = chatLoginTask;
    }

    public void onSuccess() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }

    public void onError(int code, String message) {
        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), message);
    }

    public void onProgress(int progress, String status) {
        // a login reports no progress
    }
}
