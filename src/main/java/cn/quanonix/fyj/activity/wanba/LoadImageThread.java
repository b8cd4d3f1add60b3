package cn.quanonix.fyj.activity.wanba;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.quanonix.fyj.utils.BitmapUtils;

import java.io.FileNotFoundException;

class LoadImageThread extends Thread {
	final FatieYuLanActivity activity;

	LoadImageThread(FatieYuLanActivity activity) {
		this.activity = activity;
	}

	/**
	 * Decodes off the main thread and hands the bitmap over with what = 1.
	 */
	public void run() {
		try {
			Bitmap bitmap = BitmapUtils.decodeRotatedBitmap(this.activity,
					this.activity.imagePath);
			// A file that cannot be decoded is reported as damaged.
			if (bitmap == null)
				throw new FileNotFoundException(this.activity.imagePath);
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1,
					bitmap));
			return;
		} catch (Exception exception) {
			// This thread has no looper, so the toast and the finish run on the UI thread.
			this.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(activity.getApplicationContext(), "文件已损坏，或可能被删除",
							Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			});
			System.out.println("bad file:" + this.activity.imagePath);
		}
	}
}
