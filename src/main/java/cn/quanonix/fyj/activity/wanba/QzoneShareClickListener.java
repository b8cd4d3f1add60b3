/*
 * Click listener that closes the share popup and shares the current post to Qzone through the
 * activity. It passes the share text, a share page URL built from the post id, the id as a string,
 * null and an empty image URL list.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

class QzoneShareClickListener implements OnClickListener {

	final XuanTieXiangQingActivity activity;

	QzoneShareClickListener(XuanTieXiangQingActivity xuanTieXiangQingActivity) {
		activity = xuanTieXiangQingActivity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> imageUrls = new ArrayList<String>();
		activity.shareWindow.dismiss();
		if (activity.dataModel.getPost().getImages().size() == 0) {
			activity.shareToQQzone(activity.shareContent,
					"http://share.example/app/showpost/" + activity.dataModel.getPost().getId() + ".html",
					activity.dataModel.getPost().getId() + "", null,
					imageUrls);
		} else {
			// When the post has images, drawing cache is first turned on for the first image view.
			// The share call itself gets the same arguments in both branches.
			activity.imageViews[0].setDrawingCacheEnabled(true);

			activity.shareToQQzone(activity.shareContent,
					"http://share.example/app/showpost/" + activity.dataModel.getPost().getId() + ".html",
					activity.dataModel.getPost().getId() + "", null,
					imageUrls);
		}
	}
}
