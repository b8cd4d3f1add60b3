/*
 * Shows micFrames[msg.what] in the activity's mic image, so msg.what must be 0 to 7.
 */
package test.cn.quanonix.fyj;

import android.os.Handler;
import android.os.Message;

class RecordAnimHandler extends Handler {
	final TestHuanXinActivity activity;

	RecordAnimHandler(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.micImage.setImageDrawable(activity.micFrames[msg.what]);
	}
}
