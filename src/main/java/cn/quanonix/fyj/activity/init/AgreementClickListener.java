/*
 * Opens the user agreement screen when the attached view is clicked; the registration activity
 * stays on the back stack beneath it.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.view.View;

// 用户协议点击事件
class AgreementClickListener implements View.OnClickListener {
    final RegisterFirstStepActiviyt owner;

    AgreementClickListener(RegisterFirstStepActiviyt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, YongHuXieYiActivity.class);
        owner.startActivity(intent);
    }
}
