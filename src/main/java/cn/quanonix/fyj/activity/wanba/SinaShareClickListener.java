/*
 * Click listener that shows a Sina Weibo share toast and shares the current post through
 * baseShare2Sina. It passes the share text, a share page URL built from the post id and the id as
 * a string. It then closes the share popup.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

import cn.quanonix.fyj.utils.ToastUtils;

class SinaShareClickListener implements OnClickListener {

	final XuanTieXiangQingActivity activity;

	SinaShareClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity.getApplicationContext(), "新浪微博分享");
		if (activity.dataModel.getPost().getImages().size() == 0) {
			activity.baseShare2Sina(activity.shareContent,
					"http://share.example/app/showpost/" + activity.dataModel.getPost().getId()
							+ ".html", "" + activity.dataModel.getPost().getId(), null,
					null);
		} else {
			// When the post has images, drawing cache is turned on for the first image view and
			// its cached bitmap is sent. Without images, the bitmap argument is null.
			activity.imageViews[0].setDrawingCacheEnabled(true);
			activity.baseShare2Sina(activity.shareContent,
					"http://share.example/app/showpost/" + activity.dataModel.getPost().getId()
							+ ".html", "" + activity.dataModel.getPost().getId(), null,
					activity.imageViews[0].getDrawingCache());
		}
		activity.shareWindow.dismiss();
	}
}
