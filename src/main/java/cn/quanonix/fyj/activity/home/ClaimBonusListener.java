/*
 * Click handler that runs a new DailyTaskLoader with the getaward action in mode 3, the claim for
 * the last remaining task.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class ClaimBonusListener implements View.OnClickListener {
    final DailyTaskLoader owner;

    ClaimBonusListener(DailyTaskLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A fresh loader is built each time because an AsyncTask instance can execute only once.
        DailyTaskLoader l = new DailyTaskLoader(owner.owner,"getaward",3);
        l.execute(new String[0]);
    }
}
