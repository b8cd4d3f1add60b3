/*
 * Click handler that starts ShouCangXuanTieActivity from the owning MeHomeFragment, with the
 * fragment's activity as context and no extras.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.ShouCangXuanTieActivity;

class OpenFavoritePostsListener implements View.OnClickListener {
    final MeHomeFragment owner;

    OpenFavoritePostsListener(MeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), ShouCangXuanTieActivity.class);
        owner.startActivity(intent);
    }
}
