/*
 * Starts a new UserInfoLoader when either of its two change actions arrives, so the fragment
 * rebinds fresh user info.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收广播刷新用户信息
 * 
 */
class UserInfoChangeReceiver extends BroadcastReceiver {
    final MeHomeFragment owner;
    UserInfoChangeReceiver(MeHomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if("cn.fyj.changenickname".equals(intent.getAction())||"cn.fyj.changebeijing".equals(intent.getAction())) { 
            // A new loader per broadcast is needed because an AsyncTask instance can execute only
            // once.
            UserInfoLoader l = new UserInfoLoader(owner);
            l.execute(new String[0]);
        }
    }
}
