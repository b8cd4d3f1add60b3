/*
 * Reacts to the three comment-change broadcasts that PostListFragment2 registers by reloading its
 * posts from page 1.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.quanonix.fyj.utils.ToastUtils;

class CommentChangeReceiver extends BroadcastReceiver {
	private final PostListFragment2 fragment;
	CommentChangeReceiver (PostListFragment2 fragment){
		this.fragment=fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("deleteXiaoxi") || action.equals("deleteComment")
				|| action.equals("addComment")) {
			// This is skipped while a load is running, because PostLoadTask clears loading only
			// once it delivers its result.
			if (!fragment.loading) {
				fragment.page = 1;
				fragment.loadPosts(true);
			} else {
				ToastUtils.show(fragment.getActivity(), "正在刷新中");
			}
		}

	}
}
