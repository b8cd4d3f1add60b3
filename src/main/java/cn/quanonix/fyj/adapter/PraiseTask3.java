/*
 * Sends a praise request for one ranked user off the main thread, then applies the server's answer
 * on the main thread. doInBackground calls ServerApi.worshipUser, and onPostExecute hands the
 * result to showPraiseResult. On success the row is marked praised, the LevelRankFragment is told,
 * the list refreshes, a change broadcast goes out, and any level or experience gain is reported.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.GradeRecord;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseTask3 extends AsyncTask {
    private final String targetId;
    private final boolean praiseFlag;
    private final int position;
    final LevelListAdapter owner;

    PraiseTask3(LevelListAdapter adapter, boolean isPraise, String userId, int position) {
        owner = adapter;

        praiseFlag = isPraise;
        targetId = userId;
        this.position = position;
    }

    protected ResultInfo requestPraise(String[] params) {
        ServerApi api = new ServerApi(owner.context);
        // The first argument is the inverse of praiseFlag, and the ids come from the adapter's
        // cached user info.
        ResultInfo result = api.worshipUser(!praiseFlag, owner.userInfo[1],
                owner.userInfo[0], targetId);
        return result;
    }

    protected void showPraiseResult(ResultInfo result) {
        super.onPostExecute(result);
        if (result != null) {
            // Code -1 is handled as an expired session and 1 as success; any other code only shows
            // the server message, and a null result shows the network error.
            if (result.getCode() == -1) {

                cn.quanonix.fyj.utils.ScreenUtils.handleSessionExpired(owner.context);
            } else if (result.getCode() == 1) {
                ToastUtils.showToast(owner.context, result.getMessage());
                // 1: is mobai 0: is not mobai
                ((GradeRecord) owner.items.get(position)).setWeight(praiseFlag ? 1 : 0);
                // The record is updated before the refresh, so the rebound row shows the praised
                // icon and ignores further taps.
                owner.listener.incrementMobai();
                owner.notifyDataSetChanged();
                Intent praiseIntent = new Intent();
                praiseIntent.setAction("cn.fyj.change_coin_yi_mobai");
                owner.context.sendBroadcast(praiseIntent);

                try {
                    // updateexp holds nested JSON text. A level gain is reported before an
                    // experience gain, so levelnum 0 with expnum 5 shows only the experience
                    // message. A missing key throws JSONException, which is only printed, after
                    // the row update has already happened.
                    JSONObject responObj = new JSONObject(result.getData());
                    if (responObj.getString("updateexp").length() > 0) {
                        int levelNum = CommonUtils.getJsonIntField(responObj.getString("updateexp"), "levelnum");
                        int expNum = CommonUtils.getJsonIntField(responObj.getString("updateexp"), "expnum");
                        if (levelNum > 0) {
                            ToastUtils.showToast(owner.context,
                                    "您升了" + levelNum + "级！");
                        } else if (expNum > 0) {
                            ToastUtils.showToast(owner.context,
                                    "您增加了" + expNum + "经验！");
                        }
                    } else {
                        ToastUtils.showToast(owner.context, result.getMessage());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(owner.context, result.getMessage());
            }
        } else {
            ToastUtils.showToast(owner.context, R.string.network_error);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPraise((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showPraiseResult((ResultInfo) result);
    }
}
