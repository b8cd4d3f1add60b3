/*
 * On a delete or comment broadcast, restarts the fragment's list from page 1 unless a load is
 * pending, in which case it only shows a refreshing toast.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 接收广播刷新帖子列表
 * 
 */
class PostRefreshReceiver extends BroadcastReceiver {
    final PostListFragment owner;
    PostRefreshReceiver(PostListFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the actions registered in PostListFragment.registerRefreshReceiver reach here, so
        // this check matches that filter.
        if(action.equals("deleteXiaoxi")||action.equals("deleteComment")||action.equals("addComment")){
            if(!owner.loading){
                owner.page = 1;
                owner.loadPosts(true);
            }else{
                ToastUtils.showText(owner.getActivity(), "正在刷新中");
            }
        }
    }
}
