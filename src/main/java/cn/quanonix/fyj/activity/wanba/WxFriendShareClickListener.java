/*
 * Click listener that closes the share popup and shares the current post to WeChat friends through
 * baseShare2WxFriend. It passes the share text, a share page URL built from the post id and the id
 * as a string.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

class WxFriendShareClickListener implements OnClickListener {

	final XuanTieXiangQingActivity activity;

	WxFriendShareClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
		if (activity.dataModel.getPost().getImages().size() == 0) {
			activity.baseShare2WxFriend(activity.shareContent,
					"http://share.example/app/showpost/" + activity.dataModel.getPost().getId() + ".html",
					activity.dataModel.getPost().getId() + "", null, null);
		} else {
			// With images, drawing cache is turned on for the first image view and its cached
			// bitmap is sent as the last argument. Without images, that argument is null.
			activity.imageViews[0].setDrawingCacheEnabled(true);
			activity.baseShare2WxFriend(activity.shareContent,
					"http://share.example/app/showpost/" + activity.dataModel.getPost().getId() + ".html",
					activity.dataModel.getPost().getId() + "", null, activity.imageViews[0].getDrawingCache());
		}
	}
}
