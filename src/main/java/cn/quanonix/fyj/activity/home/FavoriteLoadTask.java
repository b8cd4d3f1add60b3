/*
 * Fetches one page of FavoriteFragment's list off the main thread and hands it back on the main
 * thread. The request uses the owner's token, userId and current pageIndex with a page size of 10.
 * The reply's code decides whether rows are shown, the user is sent to login, or the server
 * message is toasted. The owner's loading flag and pull animation are reset afterwards in every
 * case.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ImageList;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class FavoriteLoadTask extends AsyncTask<String, Integer, ImageList> {
    private final boolean refresh;
    private final ServerApi api;
    final FavoriteFragment owner;
    FavoriteLoadTask(FavoriteFragment owner, ServerApi api, boolean refresh) {
        this.owner = owner;
        this.api = api;
        this.refresh = refresh;
    }

    @Override
    protected ImageList doInBackground(String... params) {
        ImageList info = api.getFavoriteByUid(owner.token, owner.userId,
                UserInfoPrefs.getUserInfo(owner.getActivity())[1],
                owner.pageIndex + "", "10");
        return info;
    }

    @Override
    protected void onPostExecute(ImageList result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 1) {
                // The progress bar is hidden only on a reply with code 1.
                owner.progressBar.setVisibility(View.GONE);
                owner.showResults(refresh, result.getImages());
            } else if (result.getCode() == -1) {
                ScreenUtils.gotoLogin(owner.context);
            } else {
                ToastUtils.show(MyApplication.getInstance(), result.getMessage());
            }
        } else {
            ToastUtils.show(MyApplication.getInstance(), R.string.network_error);
        }
        // Runs for every outcome, including a null result, so the busy guard is always released.
        owner.loading = false;
        owner.listView.onRefreshComplete();
    }
}
