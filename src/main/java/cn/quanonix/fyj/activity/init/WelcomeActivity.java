/*
 * Launch screen. onCreate calls com.a.a.a.c_2.a with the application context and an API key, reads
 * stored channel info, runs WelcomeSessionTask, then posts FirstRunCheckRunnable after 800 ms.
 * checkLogin runs WelcomeAutoLoginTask when a mobile number is saved. Otherwise it opens
 * FirstStartLoginActivity and finishes this screen.
 */
package cn.quanonix.fyj.activity.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.UserInfoPrefs;

public class WelcomeActivity extends Activity {

	Intent intent;
	ServerApi dataHelper;
	String[] userInfo;

	private void scheduleNavigation() {
		// The Handler is created on the UI thread, so the runnable runs there after 800 ms.
		new Handler().postDelayed(new FirstRunCheckRunnable(this), 800);
	}

	public void checkLogin() {
		// userInfo[0] holds the mobile number; a value made only of spaces counts as empty after
		// trim.
		String[] userInfo = UserInfoPrefs.getUserInfo(getApplicationContext());
		String mobile = userInfo[0];
		mobile = mobile.trim();
		if (mobile.length() > 0) {
			new WelcomeAutoLoginTask(this).execute(new String[0]);
		} else {
			// Reuses the intent field created in onCreate, so checkLogin must not be called before
			// onCreate.
			intent.setClass(this, FirstStartLoginActivity.class);
			startActivity(intent);
			WelcomeActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);

		String apiKey = "YOUR_PUSH_API_KEY";

		com.a.a.a.c_2.a(getApplicationContext(), 0, apiKey);

		intent = new Intent();
		dataHelper = new ServerApi(this);
		// This field holds push channel info, separate from the local userInfo array read in
		// checkLogin.
		userInfo = BdPushPrefs.getChannelInfo(this);

		new WelcomeSessionTask(this).execute(new String[0]);

		scheduleNavigation();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.welcome, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
