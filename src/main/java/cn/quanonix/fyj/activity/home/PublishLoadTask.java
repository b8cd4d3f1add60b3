/*
 * Runs one request for MyPublishFragment's list off the main thread and delivers the reply on the
 * main thread. doInBackground passes the four prepared arguments and a page size of 5 to the
 * owner's ServerApi. onPostExecute signals the owner's handler and routes a VideoList by its code.
 * It then releases the owner's loading flag and pull animation.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.VideoList;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class PublishLoadTask extends AsyncTask<String, Integer, Object> {
    private final boolean refresh;
    final MyPublishFragment owner;
    PublishLoadTask(MyPublishFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected Object doInBackground(String... params) {
        return owner.api.getPassedPostByUid(params[0], params[1], params[2], params[3], "5");

    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (owner.handler != null) owner.handler.sendEmptyMessage(1);
        // Anything other than a VideoList, including null, is reported as a network error.
        if (result != null && result instanceof VideoList) {
            VideoList videos = (VideoList) result;
            if (videos.getCode() == 1) {
                owner.showResults(videos, refresh);
            } else if (videos.getCode() == -1) {
                ScreenUtils.gotoLogin(owner.context);
            } else {
                ToastUtils.show(MyApplication.getInstance(), videos.getMessage());
            }
        } else {
            ToastUtils.show(MyApplication.getInstance(), R.string.network_error);
        }
        // Runs after every outcome, so the next pull can start a new request.
        owner.loading = false;
        owner.listView.onRefreshComplete();
    }
}
