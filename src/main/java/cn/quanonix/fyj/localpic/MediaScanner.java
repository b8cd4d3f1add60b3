/*
 * Handles message 1, posted by ImageLoadRunnable after a scan. It dismisses the loading dialog and
 * builds LocalImageActivity.folderList from the static folderImages map. It then attaches a new
 * FolderAdapter to the activity's grid, or shows a toast when no list was built. Other message
 * codes are ignored.
 */
package cn.quanonix.fyj.localpic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.quanonix.fyj.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 通知
 */
class MediaScanner extends Handler {

	/**
	 * Weak, so a queued message does not keep a closed activity alive; handleMessage returns early
	 * once it is cleared.
	 */
	private WeakReference<?> activityRef;

	public MediaScanner(LocalImageActivity pActivity) {
		activityRef = new WeakReference<LocalImageActivity>(pActivity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message pMsg) {
		super.handleMessage(pMsg);
		if (activityRef.get() == null)
			return;
		switch (pMsg.what) {
		case 1:
			((LocalImageActivity) activityRef.get()).loadingDialog.dismiss();
			// 初始化相簿列表
			LocalImageActivity.folderList = ((LocalImageActivity) activityRef
			        .get())
			        .buildFolderList(LocalImageActivity.folderImages);
			// A null list means no images were found: the toast shows and the grid gets no
			// adapter, with the dialog already dismissed.
			if (LocalImageActivity.folderList == null) {
				ToastUtils.showToast3((Context) activityRef.get(), "没有扫描到图"
				        + "片");
				return;
			}

			// 绑定Grid View
			((LocalImageActivity) activityRef.get()).imageAdapter = new FolderAdapter(
			        (Context) activityRef.get(),
			        LocalImageActivity.folderList,
			        ((LocalImageActivity) activityRef.get()).imageLoader);
			((LocalImageActivity) activityRef.get()).gridView
			        .setAdapter(((LocalImageActivity) activityRef.get()).imageAdapter);
			break;
		}
	}
}
