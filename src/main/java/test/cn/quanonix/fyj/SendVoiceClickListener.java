/*
 * On click, opens the image picker through the activity's pickImage; nothing is recorded here.
 */
package test.cn.quanonix.fyj;

import android.view.View;

class SendVoiceClickListener implements View.OnClickListener {
	final TestHuanXinActivity activity;

	SendVoiceClickListener(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickImage();
	}
}
