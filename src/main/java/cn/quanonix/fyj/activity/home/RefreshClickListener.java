/*
 * Click handler that only calls openEditProfile on its MeHomeFragment and touches no other state.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MeHomeFragment owner;
    RefreshClickListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openEditProfile();
    }

}
