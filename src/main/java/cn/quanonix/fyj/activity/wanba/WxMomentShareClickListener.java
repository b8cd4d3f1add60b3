/*
 * Click listener that closes the share popup and shares the current post to WeChat Moments through
 * baseShare2WxMonment. It passes the share text, a share page URL built from the post id and the
 * id as a string.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

class WxMomentShareClickListener implements OnClickListener {

	final XuanTieXiangQingActivity activity;

	WxMomentShareClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.shareWindow.dismiss();
		if (activity.dataModel.getPost().getImages().size() == 0) {
		activity.baseShare2WxMonment(activity.shareContent,
				"http://share.example/app/showpost/" + activity.dataModel.getPost().getId() + ".html",
				activity.dataModel.getPost().getId() + "", null, null);
		}
		else
		{
			// With images, the first image view's drawing cache is turned on and its bitmap is
			// passed. Without images, null is passed instead.
			activity.imageViews[0].setDrawingCacheEnabled(true);
			activity.baseShare2WxMonment(activity.shareContent,
					"http://share.example/app/showpost/" + activity.dataModel.getPost().getId() + ".html",
					activity.dataModel.getPost().getId() + "", null, activity.imageViews[0].getDrawingCache());

		}
	}
}
