/*
 * Supplies fixed notification text for incoming Easemob chat messages, whatever the message or the
 * sender and message counts; the title callback returns null and the small-icon callback returns
 * 0.
 */
package cn.quanonix.fyj.activity.wanba;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;

//自定义提示内容
class NotifyTextProvider implements OnMessageNotifyListener {
	final FyjMainFrameActivity activity;

	NotifyTextProvider(FyjMainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public String onLatestMessageNotify(EMMessage message, int senderCount, int messageCount) {
		return "你有了新消息";
	}

	@Override
	public String onNewMessageNotify(EMMessage message) {
		return "你有了新消息！";
	}

	@Override
	public String onSetNotificationTitle(EMMessage message) {
		return null;
	}

	@Override
	public int onSetSmallIcon(EMMessage message) {
		return 0;
	}
}
