/*
 * Broadcast receiver that handles the "deleteComment" action by showing the activity's progress
 * indicator and reloading its comments.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeleteCommentReceiver extends BroadcastReceiver {
	final XuanTieXiangQingActivity activity;

	DeleteCommentReceiver(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with any other action are ignored.
		if (intent.getAction().equals("deleteComment")) {
			activity.showProgress();
			activity.reloadComments();
		}
	}
}
