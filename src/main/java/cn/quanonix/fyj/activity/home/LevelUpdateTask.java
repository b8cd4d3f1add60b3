/*
 * Sends a follow or unfollow request in the background and applies the reply on the main thread.
 * The background step builds a new ServerApi and calls followUser with the showResult flag, the
 * stored user info as index 1 then index 0, and the extra string. On code 1 the result handler
 * flips fragment.following and reloads the profile. When showResult is set it also reads
 * "updateexp" from the reply data to toast levels or experience gained. Code -1 goes to the
 * kicked-off handler.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步调用接口获取关注取消关注的结果
 *
 */
class LevelUpdateTask extends AsyncTask {
    final MeFragment fragment;
    /**
     * Passed to followUser as its first argument, and also decides whether the level or experience
     * gain is toasted.
     */
    private final boolean showResult;
    private final String extra;

    /**
     * @param showResult 是否显示关注成功后升级的信息
     */
    LevelUpdateTask(MeFragment fragment, boolean showResult, String extra) {
        this.fragment = fragment;
        this.showResult = showResult;
        this.extra = extra;
    }

    protected ResultInfo fetchResult(String... params) {
        ServerApi userApi = new ServerApi(fragment.context);
        String[] temp = UserInfoPrefs.getUserInfo(fragment.context);
        return userApi.followUser(showResult, temp[1], temp[0], extra);
    }

    protected void handleResult(ResultInfo answerInfo) {
        super.onPostExecute(answerInfo);
        if (answerInfo != null) {
            if (answerInfo.getCode() == -1) {
                ScreenUtils.handleKickedOff(fragment.context);
            } else if (answerInfo.getCode() == 1) {
                // following is toggled only after a successful reply, then loadUserInfo refreshes
                // the profile.
                fragment.following = !fragment.following;
                fragment.loadUserInfo();
                // 等级变化显示升了几级，否则显示增加了多少经验
                if (showResult) {
                    try {
                        JSONObject json = new JSONObject(answerInfo.getData());
                        // An empty "updateexp" falls back to the server message. For example,
                        // levelnum 2 shows the level toast even if expnum is positive, while
                        // levelnum 0 with expnum 5 shows the experience toast, and both at 0 show
                        // nothing.
                        if (json.getString("updateexp").length() > 0) {
                            int levelnum = CommonUtils.getJsonIntField(json.getString("updateexp"), "levelnum");
                            int expnum = CommonUtils.getJsonIntField(json.getString("updateexp"), "expnum");
                            if (levelnum > 0) {
                                ToastUtils.showToast3(fragment.context, "您升了" + levelnum + "级！");
                            } else if (expnum > 0) {
                                ToastUtils.showToast3(fragment.context, "您增加了" + expnum + "经验！");
                            }
                        } else
                            ToastUtils.showToast3(fragment.context, answerInfo.getMessage());
                    } catch (JSONException e) {
                        // Reply data that is not JSON, or that has no "updateexp" key, is only
                        // logged, and no toast is shown.
                        e.printStackTrace();
                    }
                }
            } else {
                // 关注失败提示
                ToastUtils.showToast3(fragment.context, answerInfo.getMessage());
            }
        } else {
            ToastUtils.showToast2(fragment.context, R.string.network_error);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchResult((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null result reaches handleResult as null and shows the network error.
        handleResult((ResultInfo) result);
    }
}
