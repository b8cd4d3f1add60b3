/*
 * Relays three profile-change broadcasts to the owning MeFragment, which registers this receiver
 * for exactly these actions: an avatar URL goes to setAvatar, a background URL goes to
 * setBackground, and a user-info change triggers refreshInfo.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 头像变化时更新头像
 * 用户信息变化时刷新用户信息
 * 背景图变化时更新背景图
 */
class ActionReceiver extends BroadcastReceiver {
    final MeFragment owner;

    ActionReceiver(MeFragment fragment) {
        super();
        owner = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // The checks are separate ifs, but an intent carries one action, so at most one branch
        // runs.
        if ("cn.fyj.changenickname".equals(intent.getAction())) {
            String url = intent.getStringExtra("headurl");
            owner.setAvatar(url);
        }
        if ("cn.fyj.changeuserinfo".equals(intent.getAction())) {
            owner.refreshInfo();
        }
        if ("cn.fyj.changebeijing".equals(intent.getAction())) {
            String url = intent.getStringExtra("beijingurl");
            owner.setBackground(url);
        }
    }
}
