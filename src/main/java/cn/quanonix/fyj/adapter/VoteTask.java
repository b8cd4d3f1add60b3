/*
 * Sends a request for one item through owner.callback.collectPost off the main thread, using the
 * stored login name and session key, the adapter's gameId, the type and the item id. onPostExecute
 * passes the ResultInfo to showResult. On success, showResult updates the tapped icon, its count
 * text and the matching BookDetail entry in PostListAdapter2's items.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class VoteTask extends AsyncTask {
    /**
     * Only 1 and 2 are handled on success, each with its own pressed icon and BookDetail fields;
     * other values change nothing.
     */
    private int type;
    private int itemId;
    /**
     * The count shown before the request; on success count + 1 is displayed, e.g. 7 becomes 8.
     */
    private int count;
    private ImageView iconView;
    private TextView countView;
    private int index;
    final PostListAdapter2 owner;

    public VoteTask(PostListAdapter2 owner, int type, int itemId,
            ImageView iconView, TextView countView, int count, int index) {
        super();
        this.owner = owner;
        this.type = type;
        this.itemId = itemId;
        this.iconView = iconView;
        this.countView = countView;
        this.count = count;
        this.index = index;
    }
    
    protected ResultInfo request(String... params) {
        return owner.callback.collectPost(
                UserInfoPrefs.getUserInfo(owner.context)[1],
                UserInfoPrefs.getUserInfo(owner.context)[0], owner.gameId, type, itemId);
    }

    protected void showResult(ResultInfo result) {
        // Dismisses whatever ToastUtils is showing before the result is reported.
        ToastUtils.dismiss();
        if (result == null) {
            ToastUtils.showToast(owner.context, "网络异常，请检查网络！");
            return;
        }
        if (result.getCode() != 1) {
            ToastUtils.showToast(owner.context, result.getMessage());
        } else {
            // Type 1 sets the pressed icon, marks the entry with setMarginTop(1) and stores the
            // new count with setChapterCount, so a rebind shows the same state.
            if (type == 1) {
                iconView.setImageResource(R.drawable.xuanba_dianzan_image_pressed);
                countView.setText(new StringBuilder(String.valueOf(count + 1)).toString());
                ((BookDetail) owner.items.get(index)).setMarginTop(1);
                ((BookDetail) owner.items.get(index)).setChapterCount(count + 1);
                try {
                    JSONObject json = new JSONObject(result.getData());
                    // A non-empty updateexp yields levelnum and expnum, and a positive levelnum
                    // wins over expnum; when both are 0, no toast appears. An empty updateexp
                    // shows a fixed success toast.
                    if (json.getString("updateexp").length() > 0) {
                        int levelNum = CommonUtils.getJsonIntField(json.getString("updateexp"),
                                "levelnum");
                        int expNum = CommonUtils.getJsonIntField(json.getString("updateexp"),
                                "expnum");
                        if (levelNum > 0) {
                            ToastUtils.showToast(owner.context, "您升了" + levelNum + "级！");
                        }
                        else if (expNum > 0) {
                            ToastUtils.showToast(owner.context, "您增加了" + expNum + "经验！");
                        }
                    } else {
                        ToastUtils.showToast(owner.context, "点赞成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type == 2) {
                iconView.setImageResource(R.drawable.xuanba_diancai_image_pressed);
                countView.setText(new StringBuilder(String.valueOf(count + 1)).toString());
                ((BookDetail) owner.items.get(index)).setSpacing(1);
                ((BookDetail) owner.items.get(index)).setFontSize(count + 1);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params is whatever array execute was given; request ignores it.
        return request((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((ResultInfo)result);
    }
    
}
