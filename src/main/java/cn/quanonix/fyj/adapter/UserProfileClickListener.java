/*
 * Opens a user profile on avatar click, casting the adapter's context to GeRenZiLiaoActivity when
 * isSelf is true and to TaRenZiLiaoActivity otherwise. The context must be of the matching
 * activity type.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.activity.user.GeRenZiLiaoActivity;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;

class UserProfileClickListener implements View.OnClickListener {
	private String userId;
	final AttentionAdapter outer;

	public UserProfileClickListener(AttentionAdapter outer, String userId) {
		this.outer = outer;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		if (outer.isSelf) {
			((GeRenZiLiaoActivity) outer.context).openProfile(userId);
		} else {
			((TaRenZiLiaoActivity) outer.context).openOtherProfile(userId);
		}
	}
}
