/*
 * Registers a session for the welcome screen through dataHelper.createSession, using the device
 * id, the push token and type 2. The result changes nothing on screen except toasts: a fixed
 * network message on null, nothing on code 1, and the server's message otherwise.
 */
package cn.quanonix.fyj.activity.init;

import android.os.AsyncTask;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.DeviceIdUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class WelcomeSessionTask extends AsyncTask<String, Void, ResultInfo> {
    final WelcomeActivity activity;

    WelcomeSessionTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Params passed to execute are ignored; every value is gathered here when the task runs.
     */
    protected ResultInfo requestSession(String... params) {
        String deviceId = DeviceIdUtils.getDeviceId(activity);
        String xgToken = ScreenUtils.getXgToken(activity.getApplicationContext());
        int type = 2;
        return activity.dataHelper.createSession(deviceId, xgToken, type);
    }

    protected void handleSessionResult(ResultInfo result) {
        if (result == null) {
            String message = "网络异常，请检查网络！";
            ToastUtils.showToast(activity, message);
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
    protected ResultInfo doInBackground(String... params) {
        return requestSession(params);
    }

    @Override
    protected void onPostExecute(ResultInfo result) {
        handleSessionResult(result);
    }
}
