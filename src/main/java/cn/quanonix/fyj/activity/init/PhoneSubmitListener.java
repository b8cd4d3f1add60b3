/*
 * Checks the typed phone number before asking the server for a code. Empty input and numbers
 * rejected by CommonUtils.isValidPhoneNumber only show a toast. A valid number starts
 * SendVerifyCodeTask with the number and the device id.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Context;
import android.view.View;

import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class PhoneSubmitListener implements View.OnClickListener {

    final ChongZhiMiMaFirstStepActivity activity;

    PhoneSubmitListener(ChongZhiMiMaFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mobile = activity.mobileEdit.getText().toString();
        if (mobile.length() == 0) {
            Context context = activity.getApplicationContext();
            ToastUtils.showToast(context, "请输入手机号码");
            return;
        }

        if (!CommonUtils.isValidPhoneNumber(mobile)) {
            Context context = activity.getApplicationContext();
            ToastUtils.showToast(context, "请输入正确的手机号码");
        } else {
            Context context = activity.getApplicationContext();
            String deviceId = DeviceIdUtils.getDeviceId(context);
            // SendVerifyCodeTask reads this array by position, with the mobile at index 0 and the
            // device id at index 1, so the order must match requestSendCode.
            Object[] params = new Object[2];
            params[0] = mobile;
            params[1] = deviceId;
            new SendVerifyCodeTask(activity).execute(params);
        }
    }
}
