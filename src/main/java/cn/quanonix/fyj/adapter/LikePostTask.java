/*
 * Sends a like for one post in the background and reacts on the UI thread. Code -1 goes to the
 * expired-login handler; code 1 plays the like animation, disables the like control and reports
 * any experience gain; any other code shows the server's message; and a null result shows the
 * network error. The experience gain is read from an updateexp string inside the JSON data of the
 * result.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LikePostTask extends AsyncTask<String, Integer, ResultInfo> {
    final PostListAdapter adapter;
    private final String title;
    private final ImageView iv1;
    private final TextView message_number;
    private final int position;
    private final View bt;


    LikePostTask(PostListAdapter adapter, String title, ImageView iv1, TextView message_number, int position, View bt) {
        this.adapter = adapter;
        this.title = title;
        this.iv1 = iv1;
        this.message_number = message_number;
        this.position = position;
        this.bt = bt;
    }

    @Override
    protected ResultInfo doInBackground(String... params) {
        return (new ServerApi(adapter.context)).checkShowPostDefault(adapter.currentUserId, adapter.currentUserName, this.title);
    }

    @Override
    protected void onPostExecute(ResultInfo result) {
        super.onPostExecute(result);
        if (result == null) {
            // 网络连接异常
            ToastUtils.show(adapter.context,
                    R.string.network_error);
        } else {
            if (result.getCode() == -1) {
                ScreenUtils.handleLoginExpired(adapter.context);
            } else if (result.getCode() == 1) {
                adapter.playLikeAnimation(this.iv1, this.message_number, this.position);
                // Disabling the clicked view blocks a second like on this row; Android makes it
                // clickable again when getView later sets a new listener on it.
                this.bt.setClickable(false);
                try {
                    // 如果更新到了经验, 显示一下
                    JSONObject  json = new JSONObject(result.getData());
                    // getString throws JSONException when updateexp is missing, which lands in the
                    // catch with no toast; an empty string shows the plain success toast instead.
                    if (json.getString("updateexp").length() > 0) {
                        int updateLevel = CommonUtils.getJsonIntField(json.getString("updateexp"), "levelnum");
                        int updateExp = CommonUtils.getJsonIntField(json.getString("updateexp"), "expnum");
                        // A level gain wins over an experience gain: levelnum 2 with expnum 10
                        // shows only the level toast, and when both are zero or less no toast
                        // appears.
                        if(updateLevel > 0){
                            ToastUtils.show(adapter.context, "您升了" + updateLevel + "级！");
                        }else if(updateExp > 0){
                            ToastUtils.show(adapter.context, "您增加了" + updateExp + "经验！");

                        }
                    } else {
                        ToastUtils.show(adapter.context, "点赞成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                ToastUtils.show(adapter.context,
                        result.getMessage());
            }
        }
    }
}
