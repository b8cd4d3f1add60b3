/*
 * Starts AppUpDateService with the download URL under "appurl" and the file name under "filename",
 * then dismisses the dialog. The bundle is attached with putExtras, so the service sees both keys
 * as ordinary intent extras. The dialog is closed only after startService returns.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.quanonix.fyj.service.AppUpDateService;
import cn.quanonix.fyj.utils.NiftyDialog;

class UpdateStartListener implements View.OnClickListener {

	final AboutAppActivity activity;
	private final String url;
	private final String fileName;
	private final NiftyDialog dialog;

	UpdateStartListener(AboutAppActivity activity, String url,
			String fileName, NiftyDialog dialog) {
		this.activity = activity;
		this.url = url;
		this.fileName = fileName;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				AppUpDateService.class);
		Bundle bundle = new Bundle();
		bundle.putString("appurl", url);
		bundle.putString("filename", fileName);
		intent.putExtras(bundle);
		activity.startService(intent);
		dialog.dismiss();
	}

}
