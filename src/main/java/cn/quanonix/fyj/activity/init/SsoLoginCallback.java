/*
 * Takes the code returned by Weibo authorization and starts a one-tap login on the registration
 * activity with login type 3.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.LoginCallback;

class SsoLoginCallback implements LoginCallback {
    final SsoLoginClickListener owner;

    SsoLoginCallback(SsoLoginClickListener ssoLoginClickListener) {
        owner = ssoLoginClickListener;
    }

    @Override
    public void onOpenId(String authCode) {
        // 进行一键登录
        RegisterFirstStepActiviyt.loginByType(owner.owner, 3, authCode);
    }
}
