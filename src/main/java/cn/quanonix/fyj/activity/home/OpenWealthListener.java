/*
 * Click handler that starts CaifuActivity from the owning MeHomeFragment, with the fragment's
 * activity as context and no extras.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.CaifuActivity;

class OpenWealthListener implements View.OnClickListener {
    final MeHomeFragment owner;

    OpenWealthListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), CaifuActivity.class));
    }
}
