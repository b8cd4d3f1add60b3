/*
 * Deletes one post on the server in the background and, on success, drops its row from the
 * adapter's shared list and refreshes the list. The row object is read from the list when the task
 * is built, so the result handler can remove that same object even if rows shift while the request
 * runs. Code 1 means success, -1 goes to the expired-login handler, any other code shows the
 * server's message, and a null result shows the network error.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class DeletePostTask extends AsyncTask<String, Integer, ResultInfo> {
    final PostListAdapter adapter;
    private final String title;
    private final int position;
    private final Object item;

    DeletePostTask(PostListAdapter adapter, String title, int position) {
        this.adapter = adapter;
        this.title = title;
        this.position = position;
        // position must be a valid index into the list at construction time, or get throws before
        // the task ever runs.
        this.item = adapter.state.get(position);
    }

    protected ResultInfo doInBackground(String... params) {

        // Appending "" turns a null title into the text "null" rather than passing null.
        return (new ServerApi(adapter.context))
                .deleteShowPost(adapter.currentUserId, adapter.currentUserName, this.title + "");
    }

    protected void onPostExecute(ResultInfo result) {
        super.onPostExecute(result);
        if (result == null) {
            // 网络连接异常
            ToastUtils.show(adapter.context,
                    R.string.network_error);
        } else {
            if (result.getCode() == 1) {
                ToastUtils.show(adapter.context,
                        result.getMessage());
                // Removes the row captured when the task was created, wherever it now sits.
                adapter.state.remove(this.item);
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
