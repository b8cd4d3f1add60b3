/*
 * Sends a follow or unfollow request for one user off the main thread and applies the result to
 * FansListAdapter on completion. doInBackground reads the stored session key and login name and
 * calls ServerApi.followUser. onPostExecute hands the ResultInfo to showResult, which updates the
 * row's status in the adapter's items, refreshes the list and shows a toast.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class FollowTask2 extends AsyncTask {

    private final boolean follow;
    private final String userId;
    private final int position;
    final FansListAdapter owner;

    FollowTask2(FansListAdapter owner, boolean follow, String userId, int position) {
        this.owner = owner;
        this.follow = follow;
        this.userId = userId;
        this.position = position;
    }

    protected ResultInfo request(String... params) {
        ServerApi api = new ServerApi(owner.context);
        // Index 0 of the stored user info is the session key and index 1 the login name.
        String[] loginInfo = UserInfoPrefs.getUserInfo(owner.context);
        String loginName = loginInfo[1];
        String sessionKey = loginInfo[0];
        return api.followUser(follow, loginName, sessionKey, userId);
    }

    protected void showResult(ResultInfo result) {
        super.onPostExecute(result);
        if (result != null) {
            // A code of -1 hands off to the session-expired handling and skips every other step.
            if (result.getCode() == -1) {
                ScreenUtils.handleSessionExpired(owner.context);
                return;
            }
            // Code 1 is success: the status becomes 1 after a follow and 0 after an unfollow, and
            // notifyDataSetChanged rebinds the rows so the button background and its listener
            // match the new status.
            if (result.getCode() == 1) {
                ((TransactionRecord)owner.items.get(position)).setStatus(follow ? 1 : 0);
                owner.notifyDataSetChanged();
                // Only a follow reads the response data. A non-empty updateexp field supplies
                // levelnum and expnum, and a positive levelnum takes priority over expnum for the
                // toast. An empty updateexp shows the server message, and a JSON error is printed
                // with no toast.
                if (follow){
                    try {
                        JSONObject json = new JSONObject(result.getData());
                        if (json.getString("updateexp").length() > 0) {
                            int levelNum = CommonUtils.getJsonIntField(
                                    json.getString("updateexp"),"levelnum");
                            int expNum = CommonUtils.getJsonIntField(
                                    json.getString("updateexp"),"expnum");
                            if (levelNum > 0)
                                ToastUtils.showToast(
                                        owner.context, "您升了" + levelNum + "级！");
                            else if (expNum > 0)
                                ToastUtils.showToast(
                                        owner.context, "您增加了" + expNum + "经验！");
                            }
                            else {
                                ToastUtils.showToast(owner.context, result.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }
            } else {
                ToastUtils.showToast(owner.context, result.getMessage());
            }
        } else {
            // A null result is reported with the network error string.
            ToastUtils.showToast(owner.context, R.string.network_error);
        }
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        // The task is started with an empty String array, so this cast holds; request ignores
        // params.
        return request((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((ResultInfo)result);
    }
}
