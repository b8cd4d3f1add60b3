/*
 * Shows on FatieYuLanActivity's image view the bitmap that LoadImageThread decodes and sends as
 * msg.obj; messages arrive after collection or with another what value are dropped.
 */
package cn.quanonix.fyj.activity.wanba;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

//设置预览图片，用于发贴界面
class PreviewHandler extends Handler {
	private WeakReference activityRef;

	public PreviewHandler(FatieYuLanActivity activity) {
		activityRef = new WeakReference<FatieYuLanActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		FatieYuLanActivity activity = (FatieYuLanActivity) activityRef.get();
		if (activity == null) {
			return;
		}
		if (msg.what == activity.LOAD_BITMAP) {
			activity.imageView
					.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
