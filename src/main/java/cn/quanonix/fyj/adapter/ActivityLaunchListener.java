/*
 * On click, asks the adapter's context, cast to FyjMainFrameActivity, to open a user profile with
 * the stored tag and index; nothing happens while that context is null.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;

class ActivityLaunchListener implements View.OnClickListener {
	final FansAdapter fansAdapter;
	private String tag;
	private int index;
	
	public ActivityLaunchListener(FansAdapter fansAdapter, String tag, int index) {
		this.fansAdapter = fansAdapter;
		this.tag = tag;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (fansAdapter.context != null) {
			((FyjMainFrameActivity) fansAdapter.context).openUserProfile(tag, index);
		}
	}
}
