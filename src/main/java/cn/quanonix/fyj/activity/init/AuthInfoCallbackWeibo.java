/*
 * Forwards a Weibo profile's avatar url and nickname to the registration activity through the task
 * that requested them, without checking the url first.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.AuthInfoListener;

class AuthInfoCallbackWeibo implements AuthInfoListener {
    final UserInfoTask owner;

    AuthInfoCallbackWeibo(UserInfoTask userInfoTask) {
        owner = userInfoTask;
    }


    @Override
    public void onUserInfo(String url, String nickname) {
        RegisterFirstStepActiviyt.handleAuthInfo(owner.activity, url, nickname);
    }
}
