/*
 * Click handler that only dismisses SheZhiActivity's clearCacheDialog and leaves the cache
 * untouched.
 */
package cn.quanonix.fyj.activity.user;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	DismissDialogListener2(SheZhiActivity sheZhiActivity) {
		this.sheZhiActivity = sheZhiActivity;
	}

	@Override
	public void onClick(View v) {
		sheZhiActivity.clearCacheDialog.dismiss();
	}

	final SheZhiActivity sheZhiActivity;
}
