/*
 * Checks a mobile and code pair through dataHelper.sendSmsCode for RegisterSecondStepActiviyt. On
 * a null result, or any code other than 1, it posts message code 2 to the activity's handler and
 * shows a toast. On success it only shows the server's message.
 */
package cn.quanonix.fyj.activity.init;

import android.os.AsyncTask;
import android.os.Message;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ToastUtils;

class SecondStepVerifyTask extends AsyncTask {
    final RegisterSecondStepActiviyt activity;

    SecondStepVerifyTask(RegisterSecondStepActiviyt activity) {
        this.activity = activity;
    }

    protected ResultInfo requestVerify(Object... params) {
        // params[0] is the mobile and params[1] is the code; both must be Strings.
        String mobile = (String) params[0];
        String code = (String) params[1];
        return activity.dataHelper.sendSmsCode(mobile, code);
    }

    protected void handleVerifyResult(ResultInfo result) {
        if (result == null) {
            ToastUtils.showToastRes(activity, R.string.network_error);
            // The same handler message is posted on both failure paths, so the activity handles
            // code 2 the same way whether the network failed or the server refused.
            Message message = activity.handler.obtainMessage();
            message.what = 2;
            message.sendToTarget();
            return;
        }

        int code = result.getCode();
        if (code != 1) {
            Message message = activity.handler.obtainMessage();
            message.what = 2;
            message.sendToTarget();
            String msg = result.getMessage();
            ToastUtils.showToast(activity, msg);
            return;
        }

        String message = result.getMessage();
        ToastUtils.showToast(activity, message);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestVerify(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleVerifyResult((ResultInfo) result);
    }
}
