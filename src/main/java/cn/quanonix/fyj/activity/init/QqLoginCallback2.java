/*
 * Passes the QQ open id received after authorization to the registration activity's one-tap login
 * with login type 2, the QQ type.
 */
package cn.quanonix.fyj.activity.init;

import cn.quanonix.fyj.utils.LoginCallback;

class QqLoginCallback2 implements LoginCallback {
    final QqLoginClickListener2 owner;

    QqLoginCallback2(QqLoginClickListener2 qqLoginClickListener2) {
        owner = qqLoginClickListener2;
    }

    @Override
    public void onOpenId(final String openID) {
        // 进行一键登录
        RegisterFirstStepActiviyt.loginByType(owner.owner, 2, openID);
    }
}
