/*
 * Click handler for the paid refresh: runs a new DailyTaskLoader with flush in mode 2, which
 * subtracts 10 wealth locally on success.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class RefreshTaskWithCostListener implements View.OnClickListener {
    final DailyTaskLoader owner;

    RefreshTaskWithCostListener(DailyTaskLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DailyTaskLoader l = new DailyTaskLoader(owner.owner,"flush",2);
        l.execute(new String[0]);
    }
}
