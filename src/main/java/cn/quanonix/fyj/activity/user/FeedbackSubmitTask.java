/*
 * Sends the user's feedback text to the server on a background thread and reacts to the reply on
 * the main thread. doInBackground passes the first string parameter, with two entries of the
 * stored user info, to ServerApi.userFeedBack, and onPostExecute hands the ResultInfo to
 * handleSubmitResult. Every branch dismisses the progress dialog the activity showed before
 * execute. Code 1 shows a success toast and closes the screen, -1 goes to the kicked-off handling,
 * and any other outcome shows a network or server message.
 */
package cn.quanonix.fyj.activity.user;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class FeedbackSubmitTask extends AsyncTask {
    final YiJianFanKuiActivity activity;
    private final ProgressDialog dialog;

    FeedbackSubmitTask(YiJianFanKuiActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    protected ResultInfo submitFeedback(String... params) {
        ServerApi api = activity.api;
        // Entry 1 and then entry 0 of the stored user info come before the text; params[0] is the
        // only parameter the activity passes.
        return api.userFeedBack(UserInfoPrefs.getUserInfo(activity)[1], UserInfoPrefs.getUserInfo(activity)[0], params[0]);
    }

    protected void handleSubmitResult(ResultInfo result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 1) {
                dialog.dismiss();
                Toast toast =
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.feedback_success),
                        Toast.LENGTH_SHORT);
                toast.show();
                activity.finish();
            } else if (result.getCode() == -1) {
                dialog.dismiss();
                ScreenUtils.handleKickedOff(activity);
            } else {
                dialog.dismiss();
                // A failing code is blamed on the network only when no connection is present;
                // otherwise the server's own message is shown.
                if (!ScreenUtils.isNetworkConnected(activity)) {
                    ToastUtils.showToast2(activity.getApplicationContext(), R.string.network_error);
                } else {
                    ToastUtils.showToast3(activity.getApplicationContext(), result.getMessage());
                }
            }
        } else {
            // A null result, as when the request produced no reply, is reported as a network
            // error.
            dialog.dismiss();
            ToastUtils.showToast2(activity.getApplicationContext(), R.string.network_error);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return submitFeedback((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSubmitResult((ResultInfo) result);
    }
}
