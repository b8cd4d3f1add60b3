/*
 * Confirm handler for the clear-cache dialog: it calls clearCache() and dismisses clearCacheDialog
 * only after that call returns.
 */
package cn.quanonix.fyj.activity.user;

import android.view.View;

class SaveAndDismissListener implements View.OnClickListener {
	SaveAndDismissListener(SheZhiActivity sheZhiActivity) {
		this.sheZhiActivity = sheZhiActivity;
	}

	@Override
	public void onClick(View v) {
		sheZhiActivity.clearCache();
		sheZhiActivity.clearCacheDialog.dismiss();
	}

	final SheZhiActivity sheZhiActivity;
}
