/*
 * Plays a comment's voice clip on click, ignoring clicks that ToastUtils reports as too fast. A
 * clip already stored under the root directory's /fyj/image/ folder plays at once. Otherwise a
 * progress dialog is shown and an ImageDownloadTask fetches the file into that folder and plays it
 * when done.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.model.DownloadTask;
import cn.quanonix.fyj.utils.ConnectivityUtils;
import cn.quanonix.fyj.utils.FileUtils;
import cn.quanonix.fyj.utils.StorageUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class VoiceClickListener implements View.OnClickListener {
	final CommentAdapter outer;
	DownloadTask item;
	ImageView imageView;

	public VoiceClickListener(CommentAdapter outer, ImageView imageView,
			DownloadTask item) {
		this.outer = outer;
		this.item = item;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		if (ToastUtils.isFastClick()) {

		} else {
			// Built from the same directory and file name that the download writes to, so a clip
			// downloaded once is found and played directly on the next click.
			String filePath = StorageUtils.getRootDir() + "/fyj/image/"
					+ ConnectivityUtils.getFileName(item.getFilePath());
			if (FileUtils.fileExists(filePath)) {
				VoicePlayer voicePlayer = new VoicePlayer(outer, imageView);
				voicePlayer.playVoice(filePath);
			} else {
				ToastUtils.showProgress2(outer.context, "", "下载中...");

				String fileDir = StorageUtils.getRootDir() + "/fyj/image/";
				new ImageDownloadTask(this, imageView, item.getFilePath(),
						fileDir, ConnectivityUtils.getFileName(item.getFilePath())).execute(new String[0]);
			}
		}
	}

}
