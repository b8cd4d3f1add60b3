/*
 * Maps two callbacks to picture sources for FaTieActivity: onStart opens the local gallery picker
 * with request code 2 when an SD card is mounted, else shows a toast, and onFinish opens the
 * camera.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.localpic.LocalImageActivity;
import cn.quanonix.fyj.localpic.LocalImageItem;
import cn.quanonix.fyj.model.PlaybackListenerAdapter;
import cn.quanonix.fyj.utils.ScreenUtils;

class PhotoPickDialogListener extends PlaybackListenerAdapter {

	final FaTieActivity activity;

	PhotoPickDialogListener(FaTieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (ScreenUtils.isSdCardMounted()) {
			Intent intent = new Intent(activity, LocalImageActivity.class);
			// 列表中的空项表示还可以继续添加图片
			for (LocalImageItem i : activity.images) {
				if (i == null) {
					// An empty slot limits further picks: an adapter count of 4 gives 6 - 4 + 1 =
					// 3; with no empty slot maxSelect keeps its earlier value.
					LocalImageActivity.maxSelect = 6 - activity.imageAdapter.getCount()
							+ 1;
					break;
				}
			}
			activity.startActivityForResult(intent, 2);
		} else {
			Toast.makeText(activity.getApplicationContext(),
					R.string.sdcard_not_exists, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.openCamera();
	}
}
