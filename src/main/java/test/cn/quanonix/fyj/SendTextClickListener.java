/*
 * On click, sends a fixed test text to demo_user_0001 through the activity's sendText.
 */
package test.cn.quanonix.fyj;

import android.view.View;

class SendTextClickListener implements View.OnClickListener {
	final TestHuanXinActivity activity;

	SendTextClickListener(TestHuanXinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendText("测试文字聊天。。。。。。。。。。");
	}
}
