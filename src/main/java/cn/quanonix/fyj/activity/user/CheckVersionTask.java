/*
 * Asks the server, off the main thread, for the app URL tied to this install's channel and reports
 * the reply to the about screen. doInBackground reads a channel name from the package meta-data,
 * maps it to a number through ChannelIdMap and calls getAppUrl. onPostExecute then acts only on an
 * EmployeeRecord result: code 1 passes six of its fields to AboutAppActivity.checkUpdate, and code
 * -1 clears the stored user info and opens the login screen.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.quanonix.fyj.activity.init.MainLoginActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.EmployeeRecord;
import cn.quanonix.fyj.myapplication.ChannelIdMap;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class CheckVersionTask extends AsyncTask {

	final AboutAppActivity activity;
	private final ServerApi apiClient;

	CheckVersionTask(AboutAppActivity activity, ServerApi api) {
		this.activity = activity;
		this.apiClient = api;
	}

	protected Object checkVersion(String... params) {
		int channelId;
		try {
			String w = null;
			PackageManager pm = MyApplication.getInstance().getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);
			w = appInfo.metaData.getString("UMENG_CHANNEL");
			// The meta-data entry may be stored as a number, in which case getString gives null or
			// empty; reading it with getInt and appending "" turns it into the string key the map
			// expects.
			if (TextUtils.isEmpty(w)) {
				w = appInfo.metaData.getInt("UMENG_CHANNEL") + "";
			}
			channelId = (Integer) ChannelIdMap.channelIds.get(w);
			System.out.println("updateurl=====channel==========" + apiClient.getAppUrl(channelId + ""));
		} catch (PackageManager.NameNotFoundException e) {
			// fall back to the default channel
			channelId = 8;
		}
		// The channel number goes to the server as a decimal string, so channel 8 is sent as "8".
		return apiClient.getAppUrl(channelId + "");
	}

	@Override
	protected Object doInBackground(Object... params) {
		return checkVersion((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A null result or any other result type is dropped without feedback, as is a record whose
		// code is neither 1 nor -1.
		if (result != null && result instanceof EmployeeRecord) {
			EmployeeRecord re = (EmployeeRecord) result;
			if (re.getCode() == 1) {
				activity.checkUpdate(re.getDisplayName(), re.getAge(), re.getAccountName(), re.getUserId(), re.getEmail(), re.getLevel());
				
			} else if (re.getCode() == -1) {
				// User info is cleared before the login screen starts, so that screen does not see
				// the old user.
				UserInfoPrefs.clearUserInfo(activity.getApplicationContext());
				Intent intent = new Intent(activity.getApplicationContext(), MainLoginActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
