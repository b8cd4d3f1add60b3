/*
 * Fetches the viewed user's profile off the main thread and applies it on the UI thread.
 * doInBackground calls the fragment's ServerApi with its uid, token and userId, ignoring the empty
 * parameter array. onPostExecute routes the result by status.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 获取用户信息
 */
class InfoTask extends AsyncTask<String, Integer, ProductInfo> {
    final MeFragment owner;//目标个人中心fragment

    InfoTask(MeFragment meFragment) {
        super();
        owner = meFragment;
    }

    protected ProductInfo queryUser(String... loginInfo) {
        ProductInfo result = owner.userApi.getUserInfo(owner.uid, owner.token,
                owner.userId);
        return result;
    }

    /**
     * Status 1 stores getPrice as the blockState the popup reads and binds the profile; -1 goes to
     * ScreenUtils.handleKickedOff; any other status toasts the server message; a null result
     * toasts a network error.
     */
    protected void applyResult(ProductInfo user) {
        super.onPostExecute(user);
        if (user != null) {
            int status = user.getStatus();
            if (status == 1) {
                owner.blockState = user.getPrice();
                owner.bindUserInfo(user);
            } else if (status == -1) {
                ScreenUtils.handleKickedOff(owner.context);
            } else {
                ToastUtils.showToast3(owner.context, user.getMessage());
            }
        } else {
            ToastUtils.showToast2(owner.context, R.string.network_error);
        }
    }

    @Override
    protected ProductInfo doInBackground(String... loginInfo) {
        return queryUser(loginInfo);
    }

    @Override
    protected void onPostExecute(ProductInfo user) {
       applyResult(user);
    }
}
