/*
 * Reports a text send: success prints and posts arg1 0 to statusHandler, which shows the text-sent
 * status and refreshes the list. Failure is only printed, and progress is ignored.
 */
package test.cn.quanonix.fyj;

import android.os.Message;

import com.easemob.EMCallBack;

class TextSendCallback implements EMCallBack {

	final TestHuanXinActivity activity;

	TextSendCallback(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		System.out.println("==================消息发送成功！");

		Message message = new Message();
		message.arg1 = 0;
		activity.statusHandler.sendMessage(message);
	}

	@Override
	public void onError(int code, String error) {
		System.out.println("==================消息发送失败！！");
	}

	@Override
	public void onProgress(int progress, String status) {
	}
};
