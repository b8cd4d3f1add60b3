/*
 * Listens for the coin-rank change broadcast and, for that action only, raises the owning
 * CoinRankFragment's count through incrementMobai and asks its list adapter to redraw.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CoinChangeReceiver extends BroadcastReceiver {
    final CoinRankFragment coinFragment;

    CoinChangeReceiver(CoinRankFragment coinrankfragment) {
        
        super();
        coinFragment = coinrankfragment;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
        if("cn.fyj.change_coin_yi_mobai".equals(intent.getAction())) {
            coinFragment.incrementMobai();
            coinFragment.adapter.notifyDataSetChanged();
        }

    }
}
