/*
 * Starts QQ authorization from the registration activity, sending the result to a callback that
 * performs the login.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.QqTokenKeeper;

import com.tencent.tauth.Tencent;

// qq登录
class QqLoginClickListener2 implements View.OnClickListener {
    final RegisterFirstStepActiviyt owner;

    QqLoginClickListener2(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        owner = registerFirstStepActiviyt;
    }

    @Override
    public void onClick(View v) {
        // Logs the stored QQ token out before authorizing again, so authorization does not begin
        // with the earlier session.
        QqTokenKeeper.getInstance(owner.getApplicationContext()).logout(owner.getApplicationContext(), (Tencent) null);
        AuthHelper.authWith(owner, owner.mTencent, new QqLoginCallback2(this));
    }
}
