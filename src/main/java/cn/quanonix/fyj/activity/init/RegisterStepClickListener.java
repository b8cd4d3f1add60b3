package cn.quanonix.fyj.activity.init;

import android.view.View;

// 注册
class RegisterStepClickListener implements View.OnClickListener {
    /**
     * Starts the WeChat login through the owner's sendWechatLogin.
     */
    final RegisterFirstStepActiviyt owner;

    RegisterStepClickListener(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        owner = registerFirstStepActiviyt;
    }

    @Override
    public void onClick(View v) {
        owner.sendWechatLogin();
    }
}
