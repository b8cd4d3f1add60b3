/*
 * Click handler that opens BlackUserActivity, using the owning fragment's activity as the intent
 * context and the fragment itself to start it.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.BlackUserActivity;

class OpenBlacklistListener implements View.OnClickListener {
    final MeHomeFragment owner;

    OpenBlacklistListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), BlackUserActivity.class);
        owner.startActivity(intent);
    }
}
