/*
 * Reports a registration step to the server on a background thread and shows a toast on the
 * activity when the call does not succeed.
 */
package cn.quanonix.fyj.activity.init;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ToastUtils;

class CheckStatusTask extends AsyncTask<Object, Void, ResultInfo> {
    final RegisterFirstStepActiviyt activity;

    CheckStatusTask(RegisterFirstStepActiviyt registerFirstStepActiviyt) {
        activity = registerFirstStepActiviyt;
    }

    @Override
    protected ResultInfo doInBackground(Object... params) {
        // Runs off the UI thread through the activity's api field and reports step number 1.
        return activity.api.reportStep("", 1);
    }

    @Override
    protected void onPostExecute(ResultInfo result) {
        // A null result is treated as a network failure; code 1 is success and shows nothing.
        if (result == null) {
            ToastUtils.showToast(activity, R.string.network_error);
        } else if (result.getCode() != 1) {
            ToastUtils.showToast(activity, result.getMessage());
        }
    }
}
