/*
 * Click handler that starts SheZhiActivity from the owning MeHomeFragment, with the fragment's
 * activity as context and no extras.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.SheZhiActivity;

/**
 * 打开用户设置界面
 * 
 */
class OpenSettingsListener implements View.OnClickListener {
    final MeHomeFragment owner;

    OpenSettingsListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), SheZhiActivity.class);
        owner.startActivity(intent);
    }
}
