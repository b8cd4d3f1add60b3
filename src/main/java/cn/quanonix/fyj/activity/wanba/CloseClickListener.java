/*
 * Click listener that finishes the ShouCangXuanTieActivity it was given, whatever view was
 * clicked.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
	final ShouCangXuanTieActivity activity;

	CloseClickListener(ShouCangXuanTieActivity shouCangXuanTieActivity) {
		activity = shouCangXuanTieActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
