/*
 * Sends a favorite or unfavorite request for one post off the UI thread, then updates the shared
 * list on the UI thread. Like the delete task, it snapshots the row object at construction. On
 * code 1 it toasts and removes the row, on -1 it hands off to the expired-login handler, and
 * otherwise it shows the server's message; a null result shows the network error.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class FavoriteTask extends AsyncTask<String, Integer, ResultInfo> {
    final PostListAdapter adapter;
    private final boolean cancel;
    private final String title;
    private final int position;
    private final Object item;

    FavoriteTask(PostListAdapter adapter, boolean cancel, String title, int position) {
        this.adapter = adapter;
        this.cancel = cancel;
        this.title = title;
        this.position = position;
        this.item = adapter.state.get(position);
    }

    protected ResultInfo doInBackground(String... params) {
        ServerApi api = new ServerApi(adapter.context);
        // cancel is inverted here, so cancel false asks the server to favorite and true to
        // unfavorite; note the user name comes before the id in this call, unlike in the delete
        // call.
        return api.favoriteShowPost(!cancel,
                adapter.currentUserName, adapter.currentUserId, this.title);
    }

    protected void onPostExecute(ResultInfo result) {
        super.onPostExecute(result);
        // A null result stands for any failure to reach the server.
        if (result == null) {
            // 网络连接异常
            ToastUtils.show(adapter.context, R.string.network_error);
        } else {
            if (result.getCode() == 1) {
                ToastUtils.show(adapter.context, result.getMessage());
                // The row is removed on success whichever way the action went; like the delete
                // task, it removes the row captured when the task was created.
                adapter.state.remove(this.item);
                adapter.notifyDataSetChanged();
            } else if (result.getCode() == -1) {
                ScreenUtils.handleLoginExpired(adapter.context);
            } else {
                ToastUtils.show(adapter.context, result.getMessage());
            }
        }
    }
}
