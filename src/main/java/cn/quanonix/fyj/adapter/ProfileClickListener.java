/*
 * Opens the other-user profile screen for the post author, passing the id as the ouid extra, and
 * does nothing when that id matches the logged-in user's id.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * 判断如果不是本人则进入他人资料
 *
 */
class ProfileClickListener implements      View.OnClickListener {
    String userId;

    final PostListAdapter adapter;

    public ProfileClickListener(PostListAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // The stored id is read at click time rather than taken from the adapter's cached copy,
        // and compared ignoring case; a null userId throws here.
        if (!this.userId
                .equalsIgnoreCase(UserInfoPrefs.getUserInfo(adapter.context)[1])) {
            Intent intent = new Intent(adapter.context, TaRenZiLiaoActivity.class);
            intent.putExtra("ouid", this.userId + "");
            adapter.context.startActivity(intent);
        }
    }
}
