/*
 * Maps msg.arg1 to a status text: 0 text sent, 1 login, 2 image sent, 3 voice sent. Any other code
 * leaves the text unchanged. Every message then refreshes the adapter.
 */
package test.cn.quanonix.fyj;

import android.os.Handler;
import android.os.Message;

class SendStatusHandler extends Handler {
	final TestHuanXinActivity activity;

	SendStatusHandler(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			activity.statusText.setText("文字消息发送成功！");
			break;
		case 1:
			activity.statusText.setText("登录聊天室成功！");
			break;
		case 2:
			activity.statusText.setText("图片发送成功！");
			break;
		case 3:
			activity.statusText.setText("录音发送成功！");
			break;
		default:
			break;
		}
		activity.adapter.refresh();

		super.handleMessage(msg);
	}
}
