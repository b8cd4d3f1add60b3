/*
 * Tries to resume a saved login when the welcome screen starts. The background step calls
 * dataHelper.checkLogin with the stored token, the device id, the push token and the activity's
 * own userInfo pair. The UI step sends any failure to FirstStartLoginActivity. On success it saves
 * the returned account and opens either RegisterThirdStepActiviyt or FyjMainFrameActivity.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.model.ArticleInfo;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class WelcomeAutoLoginTask extends AsyncTask<String, Void, ArticleInfo> {
    final WelcomeActivity activity;

    WelcomeAutoLoginTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    protected ArticleInfo requestAutoLogin(String... params) {
        // Two sources are mixed here: the token comes from freshly read preferences, while uid and
        // key come from the array the activity already holds, at indexes 1 and 0.
        String[] userInfo = UserInfoPrefs.getUserInfo(activity.getApplicationContext());
        String token = userInfo[0];
        String deviceId = DeviceIdUtils.getDeviceId(activity);
        String xgToken = ScreenUtils.getXgToken(activity.getApplicationContext());
        int type = 2;
        String uid = activity.userInfo[1];
        String key = activity.userInfo[0];
        return activity.dataHelper.checkLogin(token, deviceId, xgToken, type, uid, key);
    }

    protected void handleAutoLoginResult(ArticleInfo result) {
        ToastUtils.dismissProgressDialog();
        if (result == null) {
            ToastUtils.showToast(activity, "网络异常，请检查网络！");
            // The null path reuses the activity's shared intent, so any extras already on it
            // travel along. The failure path below starts from a new intent instead.
            activity.intent.setClass(activity, FirstStartLoginActivity.class);
            Log.d("debug", "不是第一次运行");
            activity.startActivity(activity.intent);
            activity.finish();
            return;
        }

        int code = result.getCode();
        if (code != 1) {
            String message = result.getMessage();
            ToastUtils.showToast(activity, message);
            Intent intent = new Intent(activity, FirstStartLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        }

        // Stored user info is cleared first and then rewritten from the eight returned fields, so
        // the earlier values are dropped before the fresh ones are written.
        UserInfoPrefs.clearUserInfo(activity.getApplicationContext());
        String source = result.getSource();
        String subtitle = result.getSubtitle();
        String url = result.getUrl();
        String imageUrl = result.getImageUrl();
        String content = result.getContent();
        String key = result.getKey();
        String description = result.getDescription();
        String cover = result.getCover();
        UserInfoPrefs.saveUserInfo(activity.getApplicationContext(), source, subtitle, url, imageUrl, content, key, description, cover);
        ScreenUtils.onLoginSuccess(activity.dataHelper);
        // A non-zero page means the profile is still incomplete
        int page = result.getPage();
        if (page != 0) {
            activity.intent.setClass(activity, RegisterThirdStepActiviyt.class);
        } else {
            // Only the complete-profile branch passes headurl, turns the push switch on and shows
            // the server message; the incomplete branch does none of these.
            String headUrl = result.getContent();
            activity.intent.putExtra("headurl", headUrl);
            BdPushPrefs.saveSwitch(activity.getApplicationContext(), true);
            activity.intent.setClass(activity, FyjMainFrameActivity.class);
            String message = result.getMessage();
            ToastUtils.showToast(activity, message);
        }

        activity.startActivity(activity.intent);
        activity.finish();
    }

    @Override
    protected ArticleInfo doInBackground(String... params) {
        return requestAutoLogin(params);
    }

    @Override
    protected void onPostExecute(ArticleInfo result) {
        handleAutoLoginResult(result);
    }
}
