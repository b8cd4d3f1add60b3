/*
 * Loads the user's info off the UI thread with the fragment's id and token, then on success binds
 * it into the MeHomeFragment and stores it. Code -1 triggers login-invalid handling, other codes
 * toast the server message, and a null reply toasts the network error string.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 拉取用户信息
 * 
 */
class UserInfoLoader extends AsyncTask {
    final MeHomeFragment owner;

    UserInfoLoader(MeHomeFragment owner) {
        this.owner = owner;
    }

    protected ProductInfo fetchUserInfo(String... params) {
        return owner.apiClient.getUserInfo(owner.token, owner.userId, owner.token);
    }

    protected void showUserInfoResult(ProductInfo userInfo) {
        super.onPostExecute(userInfo);
        if (userInfo != null) {
            if (userInfo.getCode() == 1) {
                owner.bindUserInfo(userInfo);
                // Stored under the key users through the application instance, and only after the
                // reply has been bound to the fragment.
                SerializeUtils.putObject(MyApplication.getInstance(), "users", userInfo);
            } else if (userInfo.getCode() == -1) {
                ScreenUtils.handleLoginInvalid(owner.getActivity());
            } else {
                ToastUtils.showText(owner.getActivity(), userInfo.getMessage());
            }
        } else {
            ToastUtils.showTextRes(owner.getActivity(), R.string.network_error);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because the caller executes it with new String[0], so the varargs array
        // is a String[].
        return fetchUserInfo((String[])params);
    }

    @Override
    protected void onPostExecute(Object i) {
        showUserInfoResult ((ProductInfo)i);
    }
}
