/*
 * Validates the phone number typed on the first registration screen and, if it passes, requests an
 * SMS code for it in the background.
 */
package cn.quanonix.fyj.activity.init;

import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ToastUtils;

// 发送手机验证码
class SendCodeClickListener implements View.OnClickListener {
    final RegisterFirstStepActiviyt owner;

    SendCodeClickListener(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        owner = registerFirstStepActiviyt;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(owner.getApplicationContext(), "点击了按钮...");
        String phone = owner.phoneEdit.getText().toString();
        // Empty and malformed numbers get the same prompt; the empty check runs first so the
        // validator never sees a blank string.
        if (phone.length() == 0) {
            ToastUtils.showToast(owner.getApplicationContext(), R.string.please_input_phone);
        } else if (!CommonUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showToast(owner.getApplicationContext(), R.string.please_input_phone);
        } else {
            String deviceId = DeviceIdUtils.getDeviceId(owner.getApplicationContext());
            // Order matters: the task reads the phone from index 0 and the device id from index 1.
            Object[] params = {phone, deviceId};
            ToastUtils.showToast(owner.getApplicationContext(), "发送中...");
            new SendSmsCodeTask(owner).execute(params);
        }
    }
}
