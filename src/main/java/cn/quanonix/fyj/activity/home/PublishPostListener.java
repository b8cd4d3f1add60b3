/*
 * Opens FaTieActivity with the current gameid under request code 3, which
 * PostListFragment.onActivityResult matches to reload the list from page 1 when the result is
 * RESULT_OK.
 */
package cn.quanonix.fyj.activity.home;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.FaTieActivity;

class PublishPostListener implements View.OnClickListener {
    final PostListFragment owner;

    PublishPostListener(PostListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), FaTieActivity.class);
        intent.putExtra("gameid", owner.gameId);
        owner.startActivityForResult(intent, 3);
    }
}
