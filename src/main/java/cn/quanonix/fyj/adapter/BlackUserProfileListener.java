/*
 * Opens the profile page of a user in a blocked-user row, passing that user's id and the row
 * position along.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.BlackUserActivity;
import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;

class BlackUserProfileListener implements View.OnClickListener {
	final FollowActionHost adapter;
	private String userId;
	private int  position;
	public BlackUserProfileListener(FollowActionHost adapter, String userId, int position){
		this.adapter = adapter;
		this.userId = userId;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens when the host has no context. Otherwise the context must be a
		// BlackUserActivity, because the launch is cast to it and uses request code 100 to
		// identify the returning result.
		if(adapter.context != null){
			Intent i = new Intent(adapter.context, TaRenZiLiaoActivity.class);
			i.putExtra("ouid", userId);
			i.putExtra("position", position);
			((BlackUserActivity)adapter.context).startActivityForResult(i, 100);
		}
	}
}
