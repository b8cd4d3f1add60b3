/*
 * Reports a successful image send by posting a Message with arg1 2 to the activity's
 * statusHandler, which shows the image-sent status; errors and progress are ignored.
 */
package test.cn.quanonix.fyj;

import android.os.Message;

import com.easemob.EMCallBack;

class ImageSendCallback implements EMCallBack {
	final TestHuanXinActivity activity;

	ImageSendCallback(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		System.out.println("==================图片发送成功！");
		Message message = new Message();
		message.arg1 = 2;
		activity.statusHandler.sendMessage(message);
	}

	@Override
	public void onError(int code, String error) {
	}

	@Override
	public void onProgress(int progress, String status) {

	}
}
