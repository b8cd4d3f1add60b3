/*
 * Runs a dataHelper.reportStep call for RegisterSecondStepActiviyt and reports the outcome only
 * through toasts. A null result shows a network-error resource, code 1 shows nothing, and any
 * other code shows the server message.
 */
package cn.quanonix.fyj.activity.init;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ToastUtils;

class SecondStepResendTask extends AsyncTask {
    final RegisterSecondStepActiviyt activity;

    SecondStepResendTask(RegisterSecondStepActiviyt activity) {
        this.activity = activity;
    }

    protected ResultInfo requestCode(Object... params) {
        // The task's params are ignored; both arguments are fixed here, and the second is 2.
        String mobile = "";
        int deviceId = 2;
        return activity.dataHelper.reportStep(mobile, deviceId);
    }

    protected void showResendResult(ResultInfo result) {
        if (result == null) {
            ToastUtils.showToastRes(activity, R.string.network_error);
            return;
        }
        int code = result.getCode();
        if (code == 1) {
            return;
        }
        String message = result.getMessage();
        ToastUtils.showToast(activity, message);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestCode(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResendResult((ResultInfo) result);
    }
}
