/*
 * Sends a follow or unfollow request with one post's title off the UI thread, then on success
 * writes 1 or 0 into the row's count field and refreshes the list. Code -1 goes to the
 * expired-login handler, any other code shows the server's message, and a null result shows the
 * network error. Unlike the delete and favorite tasks, it looks up the row by index when the
 * result arrives.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ArticleDetail;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class PraiseTask extends AsyncTask<String, Integer, ResultInfo> {
    final PostListAdapter adapter;
    private final boolean praise;
    private final String title;
    private final int position;


    PraiseTask(PostListAdapter adapter, boolean praise, String title, int position) {
        this.adapter = adapter;

        this.praise = praise;
        this.title = title;
        this.position = position;
    }

    protected ResultInfo doInBackground(
            String... params) {
        return (new       ServerApi(adapter.context))
                .followUser(praise,
                        adapter.currentUserId, adapter.currentUserName, this.title);
    }

    protected void onPostExecute(
            ResultInfo result) {
        super.onPostExecute(result);
        if (result == null
                || !(result instanceof ResultInfo)) {
            // 网络连接异常
            ToastUtils.show(adapter.context,
                    R.string.network_error);
        } else {
            // Count becomes 1 when praise is true and 0 otherwise; getView passes this count to
            // the delete-button listener on the next bind.
            if (result.getCode() == 1) {
                ToastUtils.show(adapter.context,
                        result.getMessage());
                ((ArticleDetail) adapter.state
                        .get(position)).setCount(praise ? 1 : 0);
                adapter.notifyDataSetChanged();
            } else if (result.getCode() == -1) {
                ScreenUtils.handleLoginExpired(adapter.context);
            } else {
                ToastUtils.show(adapter.context,
                        result.getMessage());
            }
        }
    }
}
