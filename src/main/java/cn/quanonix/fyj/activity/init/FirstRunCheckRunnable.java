/*
 * Decides where the welcome screen goes on launch using a private "start" preference. The first
 * run opens AppGuideActivity and records that it happened. Later runs hand over to
 * WelcomeActivity.checkLogin.
 */
package cn.quanonix.fyj.activity.init;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

class FirstRunCheckRunnable implements Runnable {
    final WelcomeActivity activity;

    FirstRunCheckRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("start", Activity.MODE_PRIVATE);
        // The default is true, so a fresh install with no stored flag counts as a first run; the
        // flag is written false only on that first-run path.
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isFirstRun) {
            activity.intent.setClass(activity, AppGuideActivity.class);
            activity.startActivity(activity.intent);
            activity.finish();
            Log.d("debug", "第一次运行");
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        } else {
            activity.checkLogin();
        }
    }
}
