/*
 * Updates the bind screen's WeChat state and button after a broadcast with the action
 * cn.quanonix.fyj.wechat.auth.
 */
package cn.quanonix.fyj.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.WechatAuthManager;

class WechatAuthReceiver extends BroadcastReceiver {

	final UserBindActivity activity;

	WechatAuthReceiver(UserBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.quanonix.fyj.wechat.auth")) {
			// When the broadcast is ordered, this stops lower-priority receivers from getting it.
			abortBroadcast();
			// The account counts as bound when the first entry of the stored WeChat token is not
			// empty; the button then takes one of two drawables to match.
			activity.wechatBound = !WechatAuthManager.getWxToken(activity.getApplicationContext())[0].equals("");
			if (activity.wechatBound) {
				activity.wechatButton.setBackgroundResource(R.drawable.jiechubangding_icon);
			} else {
				activity.wechatButton.setBackgroundResource(R.drawable.bangding_icon);
			}
		}
	}
}
