/*
 * Requests one page of 20 posts for the fragment's game, category and current page off the UI
 * thread, then routes the BookmarkList reply into the fragment. Success hands the bookmarks to
 * updatePosts and shows the list; code -1 goes to login-invalid handling; other codes and a null
 * reply show a toast.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.model.BookmarkList;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * 加载帖子列表
 * 
 */
class PostPageLoader extends AsyncTask {
    final PostListFragment owner;
    /**
     * Passed straight to updatePosts as idx, where true clears the list before adding.
     */
    boolean append;

    public PostPageLoader(PostListFragment owner, boolean append) {
        this.owner = owner;
        this.append = append;
    }

    protected BookmarkList fetchPosts(String... params) {
        // owner.page is read when the background work runs, which is why callers set page before
        // loadPosts.
        return owner.api.getShowPostList(UserInfoPrefs.getUserInfo(owner.getActivity())[1], UserInfoPrefs.getUserInfo(owner.getActivity())[0], owner.gameId, owner.page, 20, owner.category);
    }

    protected void showPostsResult(BookmarkList result) {
        super.onPostExecute(result);
        if (result == null) {
            ToastUtils.showText(owner.getActivity(), "没有更多数据！");
        } else {

            if (result.getCode() != 1 && result.getCode() != -1) {
                ToastUtils.showText(owner.getActivity(), result.getMessage());
            } else {
                if (result.getCode() == -1) {
                    ScreenUtils.handleLoginInvalid(owner.getActivity());
                } else {
                    owner.updatePosts(result.getBookmarks(), append);
                    owner.showList();
                }
            }
        }
        // Runs on every path through this method, so the pull indicator stops and loading is
        // cleared even after an error.
        owner.listView.onRefreshComplete();
        owner.loading = false;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchPosts((String[])params);
    }

    @Override
    protected void onPostExecute(Object r) {
        showPostsResult((BookmarkList)r);
    }
}
