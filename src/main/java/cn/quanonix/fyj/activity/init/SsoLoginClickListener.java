/*
 * Starts Weibo authorization through the activity's SSO handler when clicked, sending the returned
 * code to a callback that completes the login.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.utils.AuthHelper;

// 微博登录
class SsoLoginClickListener implements View.OnClickListener {
    final RegisterFirstStepActiviyt owner;

    SsoLoginClickListener(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        owner = registerFirstStepActiviyt;
    }

    @Override
    public void onClick(View v) {
        AuthHelper.authWith(owner, owner.mSsoHandler, new SsoLoginCallback(this));
    }
}
