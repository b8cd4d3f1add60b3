/*
 * Downloads a voice file from url into dirPath plus fileName in the background. Then it hides the
 * progress dialog and either plays the file through VoicePlayer with the row's image view (result
 * 0) or shows a download-error toast.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;
import android.widget.ImageView;

import cn.quanonix.fyj.api.FileDownloader;
import cn.quanonix.fyj.utils.ToastUtils;

class ImageDownloadTask extends AsyncTask {
	String url;
	String dirPath;
	String fileName;
	ImageView imageView;
	final VoiceClickListener parent;

	public ImageDownloadTask(VoiceClickListener parent, ImageView imageView,
			String url, String dirPath, String fileName) {
		this.parent = parent;
		this.imageView = imageView;
		this.url = url;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	protected Integer downloadImage(String... params) {
		FileDownloader fd = new FileDownloader();
		return fd.saveFromUrl(url, dirPath, fileName);
	}

	protected void onDownloaded(Integer result) {
		ToastUtils.hideProgress2();
		super.onPostExecute(result);
		if (result.intValue() == 0) {
			VoicePlayer voicePlayer = new VoicePlayer(parent.outer, imageView);
			// The path is joined without a separator, so dirPath must end in "/", as
			// VoiceClickListener's directory does.
			voicePlayer.playVoice(dirPath + fileName);
			System.out.println("========================"+dirPath+fileName);
		} else {
			ToastUtils.showToast3(parent.outer.context, "下载出错！");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadImage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDownloaded((Integer) result);
	}

}
