/*
 * On a click, asks the MyApplication singleton to finish the banner web screen instead of calling
 * finish on that activity directly.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.myapplication.MyApplication;

class BannerWebClickListener implements View.OnClickListener {
    final BannerWebActivity activity;

    BannerWebClickListener(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.getInstance().finishActivity(activity);
    }
}
