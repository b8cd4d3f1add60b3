/*
 * Click handler that starts GeRenZiLiaoActivity from the owning MeHomeFragment, with the
 * fragment's activity as context and no extras.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;

/**
 * 打开用户资料页面
 * 
 */
class OpenProfileListener implements View.OnClickListener {
    final MeHomeFragment owner;

    OpenProfileListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), GeRenZiLiaoActivity.class);
        owner.startActivity(intent);
    }
}
