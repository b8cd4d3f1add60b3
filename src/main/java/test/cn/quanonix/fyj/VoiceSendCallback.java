/*
 * On a successful voice send, posts arg1 3 to statusHandler so the voice-sent status shows and the
 * list refreshes; errors and progress are dropped.
 */
package test.cn.quanonix.fyj;

import android.os.Message;

import com.easemob.EMCallBack;

class VoiceSendCallback implements EMCallBack {
	final TestHuanXinActivity activity;

	VoiceSendCallback(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		System.out.println("==================消息发送成功！");
		Message message = new Message();
		message.arg1 = 3;
		activity.statusHandler.sendMessage(message);
	}

	@Override
	public void onError(int code, String error) {

	}

	@Override
	public void onProgress(int progress, String status) {

	}
}
