/*
 * Asks ServerApi to delete one post off the main thread. When the returned code is 1, it removes
 * the item from owner.items and notifies the adapter. Code -1 runs kicked-off handling, any other
 * code shows the server message, and a null result shows a network-error toast.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * Removes the post once the server confirms: the row captured at creation, wherever it then sits.
 */
class DeletePostTask3 extends AsyncTask {
    final FollowActionHost owner;
    private final String postId;
    private final int position;
    private final Object item;

    DeletePostTask3(FollowActionHost followActionHost, String postId, int position) {
        this.owner = followActionHost;
        this.postId = postId;
        this.position = position;
        // The lookup happens here, so the task must be built while position is still valid in
        // owner.items.
        this.item = followActionHost.items.get(position);
    }

    protected ResultInfo requestDelete(String[] params) {
        // Param: 帖子ID
        ServerApi api = new ServerApi(owner.context);
        // The stored user info at indices 0 and 1, together with the postId from the constructor,
        // are sent with the action "delete"; the params array is not read.
        return api.blockUser(UserInfoPrefs.getUserInfo(owner.context)[0], UserInfoPrefs.getUserInfo(owner.context)[1], postId, "delete");
    }

    protected void handleDeleteResult(ResultInfo result) {

        super.onPostExecute(result);

        if (result != null) {
            if (result.getCode() == -1) {
                ScreenUtils.handleKickedOff(owner.context);
            } else if (result.getCode() == 1) {
                ToastUtils.showToast3(
                        owner.context, "已删除");
                // remove(Object) removes the first element equal to the captured item, not the
                // element at the stored position.
                owner.items.remove(item);
                owner.notifyDataSetChanged();

            } else {
                ToastUtils.showToast3(owner.context, result.getMessage());
            }
        } else {
            ToastUtils.showToast2(owner.context, R.string.network_error);
        }
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        // doInBackground runs off the main thread; onPostExecute runs on it, so the list change
        // and the notify happen on the UI thread.
        return requestDelete((String[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleDeleteResult((ResultInfo) result);
    }
}
