/*
 * Handles the upgrade button of the optional upgrade dialog: it starts AppUpDateService with the
 * download URL and file name as extras, then dismisses the dialog.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.quanonix.fyj.service.AppUpDateService;
import cn.quanonix.fyj.utils.NiftyDialog;

class OptionalUpgradeListener implements View.OnClickListener {
	private final String appUrl;
	private final String fileName;
	final FyjMainFrameActivity activity;
	private final NiftyDialog dialog;

	OptionalUpgradeListener(FyjMainFrameActivity activity, String appUrl,
			String fileName, NiftyDialog dialog) {
		this.activity = activity;
		this.appUrl = appUrl;
		this.fileName = fileName;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AppUpDateService.class);
		Bundle bundle = new Bundle();
		// The service must read these extras under the keys "appurl" and "filename".
		bundle.putString("appurl", appUrl);
		bundle.putString("filename", fileName);
		intent.putExtras(bundle);
		activity.startService(intent);
		dialog.dismiss();
	}
}
