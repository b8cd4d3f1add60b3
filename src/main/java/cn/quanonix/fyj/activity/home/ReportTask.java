/*
 * Reports the target user to the server in the background and shows the outcome on the main
 * thread. The request uses the fragment's userApi with the stored user info at indexes 0 and 1 and
 * the target id. onPostExecute hides the progress indicator, toasts success on code 1, and hands
 * code -1 to the kicked-off handler. Other codes show the server message, and a null or
 * non-ResultInfo result shows a network error.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * 举报用户任务
 */

class ReportTask extends AsyncTask {
    final MeFragment fragment;
    String targetId;

    public ReportTask(MeFragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    /**
     * The params are unused; the user info is read from preferences once per index.
     */
    protected Object requestReport(String... params) {
        return fragment.userApi.reportUser(
                UserInfoPrefs.getUserInfo(fragment.getActivity())[0], UserInfoPrefs.getUserInfo(fragment.getActivity())[1], targetId);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestReport((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        ToastUtils.hideProgress2();
        if (result != null && result instanceof ResultInfo) {
            ResultInfo resultInfo = (ResultInfo) result;
            if (resultInfo.getCode() == 1) {
                ToastUtils.showToast3(fragment.getActivity(),
                        "举报成功!");
            } else if (resultInfo.getCode() == -1) {
                ScreenUtils.handleKickedOff(fragment.getActivity());
            } else {
                ToastUtils.showToast3(fragment.getActivity(),
                        resultInfo.getMessage());
            }
        } else {
            ToastUtils.showToast2(fragment.getActivity(),
                    R.string.network_error);
        }
    }
}
