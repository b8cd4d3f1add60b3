/*
 * Click handler for the camera button of the type 1 picker dialog: it dismisses that dialog first,
 * then calls onFinish on the given PlaybackListener.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

import cn.quanonix.fyj.model.PlaybackListener;

class CameraClickListener implements View.OnClickListener {
	private final Dialog alertDialog;
	private final PlaybackListener playbackListener;

	CameraClickListener(Dialog alertDialog,
			PlaybackListener playbackListener) {
		this.alertDialog = alertDialog;
		this.playbackListener = playbackListener;
	}

	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
		playbackListener.onFinish();
	}
}
