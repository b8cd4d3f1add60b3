/*
 * Starts a new post search in PostListFragment2 when the search broadcast arrives carrying a
 * keyword extra.
 */
package cn.quanonix.fyj.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PostSearchReceiver extends BroadcastReceiver {
	final private PostListFragment2 fragment;
	PostSearchReceiver(PostListFragment2 fragment){
		this.fragment=fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Compares by value, so any equal action string matches.
		if ("cn.fyj.change_tiezi_sousuo".equals(action)) {
			// A missing extra still sets keyword to null, which blocks later pulls; page is not
			// reset here before the reload.
			fragment.keyword = intent.getStringExtra("keyword");
			if (fragment.keyword != null) {
				fragment.showLoading();
				fragment.loadPosts(true);
			}
		}
	}
};
