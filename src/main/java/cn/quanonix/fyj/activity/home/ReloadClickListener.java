/*
 * Reload button handler that rebuilds the list views and shows the progress bar, then restarts
 * loading from page 1 unless a load is already pending.
 */
package cn.quanonix.fyj.activity.home;

import android.view.View;

import cn.quanonix.fyj.utils.ToastUtils;

class ReloadClickListener implements View.OnClickListener {
    final PostListFragment owner;

    ReloadClickListener(PostListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.initViews();
        owner.showProgress();
        if (!owner.loading) {
            owner.page = 1;
            owner.loadPosts(true);
        } else {
            ToastUtils.showText(owner.getActivity(), "正在刷新中");
        }
    }
}
