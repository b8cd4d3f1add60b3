/*
 * Click handler for the refresh with a positive timeout: runs a new DailyTaskLoader with the flush
 * action in mode 0.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class RefreshTaskListener implements View.OnClickListener {
    final DailyTaskLoader owner;

    RefreshTaskListener(DailyTaskLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DailyTaskLoader l = new DailyTaskLoader(owner.owner,"flush",0);
        l.execute(new String[0]);
    }
}
