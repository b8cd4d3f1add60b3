/*
 * Broadcast receiver that, for one level-change action, calls incrementMobai on its
 * LevelRankFragment and then redraws the adapter so the list shows the change.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LevelChangeReceiver extends BroadcastReceiver {
    final LevelRankFragment owner;
    LevelChangeReceiver(LevelRankFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant keeps a null action from throwing; other actions are
        // ignored.
        if("cn.fyj.change_level_yi_mobai".equals(action)){
            owner.incrementMobai();
            owner.adapter.notifyDataSetChanged();
        }
    }
}
