/*
 * Click handler that runs a new DailyTaskLoader with the getaward action in mode 1, used to claim
 * an award while more tasks remain.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class ClaimRewardListener implements View.OnClickListener {
    final DailyTaskLoader owner;

    ClaimRewardListener(DailyTaskLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DailyTaskLoader l = new DailyTaskLoader(owner.owner,"getaward",1);
        l.execute(new String[0]);
    }
}
