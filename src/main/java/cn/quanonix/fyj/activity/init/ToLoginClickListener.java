/*
 * Leaves the guide pages for the first-start login screen on click, finishing the guide activity
 * so back does not return to it.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.view.View;

// 进入登录界面
class ToLoginClickListener implements View.OnClickListener {
    final AppGuidePagerAdapter adapter;

    ToLoginClickListener(AppGuidePagerAdapter appGuidePagerAdapter) {
        adapter = appGuidePagerAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FirstStartLoginActivity.class);
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }
}
