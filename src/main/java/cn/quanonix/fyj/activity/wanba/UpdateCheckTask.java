/*
 * Fetches app update details in the background and acts on them on the UI thread. The channel
 * number comes from the UMENG_CHANNEL manifest meta-data via ChannelIdMap and is sent through
 * ServerApi.getAppUrl. Only an EmployeeRecord reply is handled. Code 1 hands six of its fields to
 * the activity's checkAndPromptUpdate, code -1 clears saved user info and opens the login screen,
 * and any other code does nothing.
 */
package cn.quanonix.fyj.activity.wanba;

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

class UpdateCheckTask extends AsyncTask<Object, Void, Object> {
    private final ServerApi api;
    final FyjMainFrameActivity activity;
    UpdateCheckTask(FyjMainFrameActivity fyjMainFrameActivity, ServerApi api) {
        this.activity = fyjMainFrameActivity;
        this.api = api;
    }

    protected Object fetchUpdateInfo(String... params) {
        // 8 is the channel used when the package lookup fails.
        int channelNum = 8;
        try {
            ApplicationInfo appInfo = MyApplication.getInstance().getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            // Bundle.getString returns null when the meta-data holds a number, so the value is
            // reread with getInt and turned into text; for example, 3 becomes "3".
            if (TextUtils.isEmpty(channel)) {
                channel = appInfo.metaData.getInt("UMENG_CHANNEL") + "";
            }
            channelNum = (Integer) ChannelIdMap.channelIds.get(channel);
            System.out.println("updateurl=====channel==========" + api.getAppUrl(channelNum + ""));
        } catch (PackageManager.NameNotFoundException e) {
            channelNum = 8;
        }
        return api.getAppUrl(channelNum + "");

    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchUpdateInfo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result != null && result instanceof EmployeeRecord) {
            EmployeeRecord record = (EmployeeRecord) result;
            if (record.getCode() == 1) { 
                System.out.println("force===============" + record.getLevel());
                activity.checkAndPromptUpdate(record.getDisplayName(), record.getAge(), record.getAccountName(),
                        record.getUserId(), record.getEmail(),record.getLevel());
            } else if (record.getCode() == -1){
            	 UserInfoPrefs.clearUserInfo(activity.getApplicationContext());
            	 // Because the activity, not the application context, starts the login screen, no
            	 // new-task flag is needed. This method does not finish the activity.
            	 Intent intent= new Intent(activity.getApplicationContext(), MainLoginActivity.class);
            	 activity.startActivity(intent);
            }
        }

    }
}
