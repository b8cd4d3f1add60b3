/*
 * Sends a message for the current user through reportShowPost off the UI thread and reports the
 * outcome with a toast. It shows the server's message on success and on other codes, calls the
 * expired-login handler on -1, and shows the network error when the result is null. Unlike the
 * other tasks, it leaves the list and its rows untouched.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class SendCommentTask extends AsyncTask<String, Integer, ResultInfo> {
    final PostListAdapter adapter;
    private final String message;

    SendCommentTask(PostListAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    protected ResultInfo doInBackground(String... params) {
        // The user name comes before the user id in this call.
        return new ServerApi(adapter.context)
                .reportShowPost(adapter.currentUserName, adapter.currentUserId, this.message);
    }

    @Override
    protected void onPostExecute(ResultInfo result) {
        super.onPostExecute(result);
        if (result == null || !(result instanceof ResultInfo)) {
            // 网络连接异常
            ToastUtils.show(adapter.context,
                    R.string.network_error);
        } else {
            if (result.getCode() == 1) {
                ToastUtils.show(adapter.context,
                        result.getMessage() );
            } else if (result.getCode() == -1) {
                ScreenUtils.handleLoginExpired(adapter.context);
            } else {
                ToastUtils.show(adapter.context,
                        result.getMessage());
            }
        }
    }
}
