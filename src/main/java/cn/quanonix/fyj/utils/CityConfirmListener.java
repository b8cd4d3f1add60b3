/*
 * Confirm handler for the province and city picker: it dismisses the dialog, then passes the
 * chosen province name and city name to onError.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.view.View;

import cn.quanonix.fyj.model.PlaybackListener;

class CityConfirmListener implements View.OnClickListener {
	private final Dialog alertDialog;
	private final PlaybackListener playbackListener;
	private final String[] prov;
	private final String[][] city;

	CityConfirmListener(Dialog alertDialog,
			PlaybackListener playbackListener, String[] prov, String[][] city) {
		this.alertDialog = alertDialog;
		this.playbackListener = playbackListener;
		this.prov = prov;
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		alertDialog.dismiss();
		// Both lookups use the static indices the wheel listeners keep, so cityIndex must be valid
		// within that province's row of city.
		playbackListener.onError(prov[ScreenUtils.provinceIndex], city[ScreenUtils.provinceIndex][ScreenUtils.cityIndex]);
	}
}
