/*
 * Completes a third-party login on the server with the credentials passed in and a login type (2
 * QQ, 3 Weibo, 4 WeChat), then picks the next screen. When getCity is zero the user goes straight
 * to the main frame; otherwise the platform's avatar and nickname are fetched and handed to the
 * registration activity, or the flow falls through to the third registration step.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.model.ContactInfo2;
import cn.quanonix.fyj.model.NoticeInfo;
import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.WeiboAuth;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;

// 第三方账号登录
class UserInfoTask extends AsyncTask<String, Void, ContactInfo2> {

    final RegisterFirstStepActiviyt activity;
    private int loginType;

    public UserInfoTask(RegisterFirstStepActiviyt activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    protected ContactInfo2 doInBackground(String... params) {
        // Parameters are read at indexes 0 to 3, 5 and 6; the type argument is loginType as a
        // decimal string, so 3 becomes 3 in text.
        return activity.api.loginByAuthentication(params[0], params[1], params[2], params[3], loginType + "", params[5], params[6]);
    }

    @Override
    protected void onPostExecute(ContactInfo2 result) {
        // The dialog closes before any branch so failures never leave it open; the avatar branch
        // reopens it with a new message.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (result == null) {
            ToastUtils.showToast(activity, R.string.network_error);
        } else if (result.getCode() == 1) {
            UserInfoPrefs.saveUserInfo(activity.getApplicationContext(), result.getProvince(), result.getZip(), result.getNickname(), result.getAvatar(), result.getEmail(), result.getStreet(), result.getRealName(), result.getPhone());
            // getCity must parse as an integer; any non-zero value takes the avatar path and
            // requires the activity's progress dialog to be set, while zero ends the login here.
            if (Integer.valueOf(result.getCity()) != 0) {
                activity.progressDialog.setMessage("正在获取头像");
                activity.progressDialog.show();
                if (loginType == 2) { // QQ登录获取个人信息
                    UserInfo info = new UserInfo(activity, activity.mTencent.getQQToken());
                    AuthHelper.requestQqUserInfo(info, new AuthInfoCallback(this));
                } else if (loginType == 3) {
                    // 获取微博个人信息
                    Oauth2AccessToken accessToken = WeiboAuth.readToken(activity);
                    UsersAPI usersAPI = new UsersAPI(activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY", accessToken);
                    AuthHelper.requestWeiboUserInfo(accessToken, usersAPI, new AuthInfoCallbackWeibo(this));
                } else if (loginType == 4) { // 微信登录获取个人信息
                    // WeChat needs no network call: the profile saved under the wechat key
                    // supplies icon and title, and when it is absent the flow jumps to the third
                    // step.
                    NoticeInfo success = (NoticeInfo) SerializeUtils.getObject(activity.getApplicationContext(), "wechat");
                    if (success != null) {
                        RegisterFirstStepActiviyt.handleAuthInfo(activity, success.getIcon(), success.getTitle());
                    } else {
                        activity.startActivity(new Intent(activity, RegisterThirdStepActiviyt.class));
                        activity.finish();
                    }
                }
            } else {
                // The session is saved and push switched on before the main frame opens, with the
                // email field passed as headurl.
                ScreenUtils.saveSession(activity.api);
                Intent intent = new Intent();
                intent.putExtra("headurl", result.getEmail());
                intent.setClass(activity, FyjMainFrameActivity.class);
                BdPushPrefs.saveSwitch(activity.getApplicationContext(), true);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            ToastUtils.showToast(activity, result.getMessage());
        }
    }
}
