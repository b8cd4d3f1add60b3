package cn.quanonix.fyj.activity.wanba;

import android.os.Handler;
import android.os.Message;

/**
 * Shows one animation frame per message; message.what must be a valid index into recordFrames.
 */
class FrameAnimationHandler extends Handler {
	final XuanTieXiangQingActivity activity;

	FrameAnimationHandler(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void handleMessage(Message message) {
		// message.what is the index of the frame to show
		activity.micImage.setImageDrawable(
				activity.recordFrames[message.what]);
	}
}
