/*
 * Requests an SMS verification code for a phone number and, when the server accepts, moves to the
 * second registration screen with that number.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class SendSmsCodeTask extends AsyncTask<Object, Void, ResultInfo> {
    final RegisterFirstStepActiviyt activity;

    SendSmsCodeTask(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        activity = registerFirstStepActiviyt;
    }

    @Override
    protected ResultInfo doInBackground(Object... params) {
        // Both parameters must be Strings in this order, or the casts fail.
        String phone = (String) params[0];
        String deviceId = (String) params[1];
        return activity.api.sendSmsCode(phone, deviceId);
    }

    /**
     * 发送手机验证码的结果
     *
     * @param result 发送验证码的结果
     */
    @Override
    protected void onPostExecute(ResultInfo result) {
        // On a null result or a code other than 1 the activity stays open so the user can retry.
        if (result == null) {
            ToastUtils.showToast(activity, R.string.network_error);
        } else if (result.getCode() != 1) {
            ToastUtils.showToast(activity, result.getMessage());
        } else {
            // The loading indicator is dismissed only on this success path.
            ToastUtils.dismissLoading();
            ToastUtils.showToast(activity, R.string.yzm_code_sendok);
            Bundle bundle = new Bundle();
            // The number is read from the field again at completion, not taken from the request
            // parameters.
            bundle.putString("mobile", activity.phoneEdit.getText()
                    .toString());
            Intent intent = new Intent(activity, RegisterSecondStepActiviyt.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            ScreenUtils.hideKeyboard(activity.getApplicationContext(), activity.phoneEdit);
            // Finishing removes this screen from the back stack, so going back from the second
            // step does not return here.
            activity.finish();
        }
    }
}
