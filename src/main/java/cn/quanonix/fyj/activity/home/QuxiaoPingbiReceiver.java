/*
 * Listens for the "cn.fyj.change_quxiao_pingbi" broadcast. It sets the status of the row at the
 * broadcast's "position" to 0 in FindFragment's users list, then redraws the list. A missing
 * position defaults to -1, and the bounds check skips stale indexes, for example position 5 when
 * only 3 users are loaded.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.quanonix.fyj.model.TransactionRecord;

class QuxiaoPingbiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if("cn.fyj.change_quxiao_pingbi".equals(intent.getAction())) {
            int position = intent.getIntExtra("position", -1);
            if(position >= 0 && owner.users != null && position < owner.users.size()) {
                ((TransactionRecord) owner.users.get(position)).setStatus(0);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The fragment whose users list and adapter this receiver changes; it is registered and
     * unregistered by that fragment.
     */
    private final FindFragment owner;
    QuxiaoPingbiReceiver(FindFragment user) {
        this.owner = user;
    }

}
