/*
 * Receives the QQ profile result and, when an avatar url is present, hands it with the nickname to
 * the registration activity.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.AuthInfoListener;

// 获取授权头像
class AuthInfoCallback implements AuthInfoListener {
    final UserInfoTask owner;

    AuthInfoCallback(UserInfoTask userInfoTask) {
        owner = userInfoTask;
    }

    // 进入头像获取页面
    @Override
    public void onUserInfo(String url, String nickname) {
        // A null or empty url leads to no action, so no avatar step starts.
        if (url == null || url.equals("")) {
        } else {
            RegisterFirstStepActiviyt.handleAuthInfo(owner.activity, url, nickname);
        }
    }
}
