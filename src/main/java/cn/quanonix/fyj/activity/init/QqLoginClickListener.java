/*
 * On each click, first calls logout on the QqTokenKeeper singleton, then starts QQ login through
 * AuthHelper with the activity's Tencent instance. A new QqLoginCallback is created for each
 * click, and it carries the resulting open id back to the activity.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import com.tencent.tauth.Tencent;

import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.QqTokenKeeper;

class QqLoginClickListener implements View.OnClickListener {
	final MainLoginActivity activity;

	QqLoginClickListener(MainLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QqTokenKeeper.getInstance(activity.getApplicationContext()).logout(activity.getApplicationContext(),
				(Tencent) null);
		AuthHelper.qqLogin(activity, activity.mTencent, new QqLoginCallback(this));
	}
}
