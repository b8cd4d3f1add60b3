/*
 * Listens for the WeChat authorization broadcast and, when it arrives, logs in on the registration
 * activity with login type 4; other actions are ignored.
 */
package cn.quanonix.fyj.activity.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.quanonix.fyj.utils.WechatAuthManager;

// 接收来自微信认证的广播消息，并进行登录
class WechatAuthReceiver extends BroadcastReceiver {
    final RegisterFirstStepActiviyt owner;

    WechatAuthReceiver(RegisterFirstStepActiviyt owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String broadcastAction = intent.getAction();
        // 微信认证之后，进行登录
        if (broadcastAction.equals("cn.quanonix.fyj.wechat.auth")) {
            String[] authInfo = WechatAuthManager.getAuthInfo(owner.getApplicationContext());
            // Only the first entry of the stored auth info is used as the login credential.
            String info = authInfo[0];
            RegisterFirstStepActiviyt.loginByType(owner, 4, info);
        }
    }
}
