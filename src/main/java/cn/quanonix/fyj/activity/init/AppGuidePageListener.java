package cn.quanonix.fyj.activity.init;

import android.support.v4.view.bn;

class AppGuidePageListener implements bn {
    final AppGuideActivity activity;

    AppGuidePageListener(AppGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, float v, int i2) {
    }

    @Override
    public void a(int i) {
        activity.selectPage(i);
    }

    @Override
    public void b(int i) {
    }
}
