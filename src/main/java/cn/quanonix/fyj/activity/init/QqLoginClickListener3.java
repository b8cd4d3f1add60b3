/*
 * Starts QQ login through AuthHelper using the activity's Tencent client. The token comes back
 * through QqLoginCallback3, which reaches the activity via this listener.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.utils.AuthHelper;

class QqLoginClickListener3 implements View.OnClickListener {
	final FirstStartLoginActivity activity;

	QqLoginClickListener3(FirstStartLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AuthHelper.loginByQq(activity, activity.mTencent,
				new QqLoginCallback3(this));
	}
}
