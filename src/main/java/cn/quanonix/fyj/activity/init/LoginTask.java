/*
 * Sends the login request built from the activity's login info, device id, app flag and stored
 * push ids, then handles the reply on the UI thread. On success it replaces the stored user info,
 * saves the session, remembers the account and opens the main frame with the avatar url; otherwise
 * it shows a toast and stays on the login screen.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.model.ArticleInfo;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class LoginTask extends AsyncTask<String, Void, ArticleInfo> {

    private final MainLoginActivity activity;

    LoginTask(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArticleInfo doInBackground(String... strings) {
        // The push ids (userInfo) are passed in reverse order, index 1 before index 0.
        return activity.requestHelper.login(activity.loginInfo.getTime(), activity.loginInfo.getAuthor(), DeviceIdUtils.getDeviceId(activity), ScreenUtils.getAppFlag(activity.getApplicationContext()), activity.loginInfo.getCount(), activity.userInfo[1], activity.userInfo[0]);
    }

    /**
     * 用户登录结果
     *
     * @param result 登录结果
     */
    @Override
    protected void onPostExecute(ArticleInfo result) {
        // The loading indicator is dismissed before any branch, so it also closes on failure.
        ToastUtils.dismissLoading();
        if (result == null) {
            ToastUtils.showToast(activity, "网络异常，请检查网络！");
        } else if (result.getCode() != 1) {
            ToastUtils.showToast(activity, result.getMessage());
        } else {
            // Clearing first means no field from a previous account survives when the new values
            // are saved.
            UserInfoPrefs.clearUserInfo(activity.getApplicationContext());
            UserInfoPrefs.saveUserInfo(activity.getApplicationContext(), result.getSource(), result.getSubtitle(), result.getUrl(), result.getImageUrl(), result.getContent(), result.getKey(), result.getDescription(), result.getCover());
            ScreenUtils.saveSession(activity.requestHelper);
            Intent intent = new Intent(activity, FyjMainFrameActivity.class);
            intent.putExtra("headurl", result.getContent());
            // The account is read from the phone field at completion time, so it is the field's
            // current text.
            String loginAccount = activity.phoneEdit.getText().toString();
            activity.storeCredential(loginAccount);//保存已登录成功的账户
            // Push is switched on for every successful login.
            BdPushPrefs.saveSwitch(activity.getApplicationContext(), true);
            activity.startActivity(intent);//跳入主界面
            activity.finish();//结束当前登录界面
        }
    }
}
