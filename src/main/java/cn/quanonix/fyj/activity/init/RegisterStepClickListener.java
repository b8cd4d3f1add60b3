package cn.quanonix.fyj.activity.init;

import android.view.View;

// 注册
class RegisterStepClickListener implements View.OnClickListener {
    /**
     * Submits the register step through the owner's submitStep.
     */
    final RegisterFirstStepActiviyt owner;

    RegisterStepClickListener(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        owner = registerFirstStepActiviyt;
    }

    @Override
    public void onClick(View v) {
        owner.submitStep();
    }
}
