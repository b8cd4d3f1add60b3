/*
 * Requests a code for ChongZhiMiMaFirstStepActivity through requestHelper.sendCode, using the
 * mobile and id gathered by PhoneSubmitListener. On code 1 it opens ChongZhiMiMaSecondStepActivity
 * with the mobile in a bundle. A null or failing result stops at a toast and leaves the user on
 * the first step.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class SendVerifyCodeTask extends AsyncTask {
    final ChongZhiMiMaFirstStepActivity activity;

    SendVerifyCodeTask(ChongZhiMiMaFirstStepActivity activity) {
        this.activity = activity;
    }

    protected ResultInfo requestSendCode(Object... params) {
        String mobile = (String) params[0];
        String appId = (String) params[1];
        return activity.requestHelper.sendCode(mobile, appId);
    }

    protected void handleSendCodeResult(ResultInfo result) {
        if (result == null) {
            String message = "网络异常，请检查网络！";
            ToastUtils.showToast(activity, message);
            return;
        }

        int code = result.getCode();
        if (code != 1) {
            String message = result.getMessage();
            ToastUtils.showToast(activity, message);
            return;
        }

        ToastUtils.showToast(activity, "验证码已发送");
        Bundle bundle = new Bundle();
        // The mobile is read again from the edit box rather than taken from params, so any edit
        // made while the request ran is what the second step receives.
        String mobile = activity.mobileEdit.getText().toString();
        bundle.putString("mobile", mobile);
        Intent intent = new Intent(activity, ChongZhiMiMaSecondStepActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        Context appContext = activity.getApplicationContext();
        // The first step is not finished here, so it stays behind the second step. The keyboard is
        // hidden through the application context and the edit box.
        ScreenUtils.hideSoftInput(appContext, activity.mobileEdit);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestSendCode(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSendCodeResult((ResultInfo) result);
    }
}
