/*
 * On a click, finishes the ChongZhiMiMaFirstStepActivity it was built with, which closes that
 * screen.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final ChongZhiMiMaFirstStepActivity activity;

    CloseActivityListener(ChongZhiMiMaFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
