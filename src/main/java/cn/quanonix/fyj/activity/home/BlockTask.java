/*
 * Runs a block or unblock request for one target user off the main thread, then applies the
 * outcome to the owning MeFragment on the main thread. The background step reads the stored user
 * info at indexes 0 and 1 and passes it, with the target id and action, to the fragment's userApi.
 * onPostExecute hides the progress indicator and flips fragment.blockState on code 1. It hands
 * code -1 to the kicked-off handler, and otherwise shows the server message or a network error.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * 屏蔽用户
 */

class BlockTask extends AsyncTask {
    final MeFragment fragment;
    String targetId;
    String action; // 是否取消屏蔽有用值，""-> 屏蔽，"delete" -> 解除屏蔽

    public BlockTask(MeFragment fragment, String targetId, String action) {
        this.fragment = fragment;
        this.targetId = targetId;
        this.action = action;
    }

    /**
     * The varargs params are ignored; every input comes from the constructor or from stored user
     * info, which is read once per index.
     */
    protected Object requestBlock(String... params) {
        return fragment.userApi.blockUser(
                UserInfoPrefs.getUserInfo(fragment.getActivity())[0], UserInfoPrefs.getUserInfo(fragment.getActivity())[1], targetId, action);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestBlock((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        ToastUtils.hideProgress2();
        if (result != null && result instanceof ResultInfo) {
            ResultInfo resultInfo = (ResultInfo) result;
            if (resultInfo.getCode() == 1) {
                // Only 0 and 1 are toggled and any other blockState stays as it is; for example 0
                // becomes 1, and a later successful call turns it back to 0.
                if (fragment.blockState == 0) {
                    fragment.blockState = 1;
                } else if (fragment.blockState == 1) {
                    fragment.blockState = 0;
                }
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
