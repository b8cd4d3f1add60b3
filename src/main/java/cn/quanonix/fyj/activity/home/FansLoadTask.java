/*
 * Runs one page request for FansFragment off the main thread and applies the result back on it.
 * doInBackground reads the owner's token, userId, category and current pageIndex with a page size
 * of 10. onPostExecute signals the owner's handler and routes the reply by its code. It then
 * clears loading and stops the pull animation.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PlayQueue;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class FansLoadTask extends AsyncTask<String, Integer, PlayQueue> {
    private final boolean refresh;
    private final ServerApi api;
    final FansFragment owner;
    FansLoadTask(FansFragment owner, ServerApi api, boolean refresh) {
        this.owner = owner;
        this.api = api;
        this.refresh = refresh;
    }

    @Override
    //获取粉丝列表
    protected PlayQueue doInBackground(String... params) {
        // The first argument is fixed to true. pageIndex is read here, so the request uses the
        // owner's value at the moment the request runs.
        PlayQueue info = api.getFansOrFollowUsers(true, owner.token, owner.userId, owner.category,
                owner.pageIndex + "", "10");
        return info;
    }
    @Override
    protected void onPostExecute(PlayQueue result) {
        super.onPostExecute(result);
        // Message 4 goes out before the result is examined, whatever the outcome.
        if (owner.handler != null) owner.handler.sendEmptyMessage(4);
        if (result != null) {
            if (result.getCode() == 1) {
                owner.showResults(refresh, result.getPlaying());
            } else if (result.getCode() == -1) {
                ScreenUtils.gotoLogin(owner.context);
            } else {
                ToastUtils.show(MyApplication.getInstance(), result.getMessage());
            }
        } else {
            ToastUtils.show(MyApplication.getInstance(), R.string.network_error);
        }
        // These lines run for every code and for a null result, so a failed or rejected request
        // still releases the loading guard.
        owner.loading = false;
        owner.listView.onRefreshComplete();
    }
}
