/*
 * Listens for the WeChat auth broadcast. When it arrives, it reads the stored auth info and starts
 * third-party login on the main login activity, using the first element as the code. Broadcasts
 * with other actions are ignored.
 */
package cn.quanonix.fyj.activity.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.quanonix.fyj.utils.WechatAuthManager;

class WechatAuthReceiver2 extends BroadcastReceiver {
	final MainLoginActivity activity;

	WechatAuthReceiver2(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.quanonix.fyj.wechat.auth")) {
			String authCode = WechatAuthManager
					.readAuthInfo(activity
							.getApplicationContext())[0];
			// 4: 微信登录
			activity.startThirdPartyLogin(
					4,
					authCode);
		}
	}

}
