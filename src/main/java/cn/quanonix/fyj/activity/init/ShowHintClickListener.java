/*
 * Shows the activity's hintText field as a toast on each click. The field is read at click time,
 * so later changes to it are picked up.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.utils.ToastUtils;

class ShowHintClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	ShowHintClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity, activity.hintText);
	}
}
