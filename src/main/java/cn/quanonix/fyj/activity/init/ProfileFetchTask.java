/*
 * Calls dataHelper.reportStep in the background for RegisterThirdStepActiviyt, using stored user
 * info. The outcome only shows up as toasts; nothing in the activity changes.
 */
package cn.quanonix.fyj.activity.init;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class ProfileFetchTask extends AsyncTask {
    final RegisterThirdStepActiviyt activity;

    ProfileFetchTask(RegisterThirdStepActiviyt activity) {
        this.activity = activity;
    }

    protected ResultInfo requestProfile(Object... params) {
        // The task's params are ignored; the second stored user-info entry is sent together with
        // the fixed value 3.
        String[] userInfo = UserInfoPrefs.getUserInfo(activity);
        String deviceId = userInfo[1];
        int appId = 3;
        return activity.dataHelper.reportStep(deviceId, appId);
    }

    protected void handleProfileResult(ResultInfo result) {
        // A null result shows the network-error string resource. Code 1 shows nothing, and any
        // other code shows the server's message text.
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
        return requestProfile(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleProfileResult((ResultInfo) result);
    }
}
