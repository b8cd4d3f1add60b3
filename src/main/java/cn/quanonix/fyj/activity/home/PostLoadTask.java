/*
 * Loads one page of posts in the background for PostListFragment2 and applies it on the main
 * thread; loadPage reads the fragment's keyword and page at the moment it runs.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.model.BookmarkList;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class PostLoadTask extends AsyncTask<String, Void, BookmarkList> {
	private final PostListFragment2 fragment;
	boolean refresh;

	public PostLoadTask(PostListFragment2 fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	protected BookmarkList loadPage(String... params) {
		// 每页10条
		return fragment.api.searchPosts(UserInfoPrefs.getUserInfo(fragment.getActivity())[1],
				UserInfoPrefs.getUserInfo(fragment.getActivity())[0], fragment.keyword,
				fragment.page, 10);
	}

	/**
	 * Status 1 passes the bookmarks to onPostsLoaded with the refresh flag, -1 goes to
	 * handleKickedOff without showList, and other statuses or null show a toast. Each branch then
	 * ends the refresh indicator and clears loading.
	 */
	protected void deliverResult(BookmarkList result) {
		super.onPostExecute(result);
		if (result == null) {
			ToastUtils.show(fragment.getActivity(),"没有更多数据！");
			fragment.showList();

		} else if (result.getStatus() != 1 && result.getStatus() != -1) {
			ToastUtils.show(fragment.getActivity(), result.getMessage());
			fragment.showList();
		} else if (result.getStatus()==-1){
			ScreenUtils.handleKickedOff(fragment.getActivity());
		} else {
			fragment.onPostsLoaded(result.getBookmarks(), refresh);
			fragment.showList();
		}
		fragment.listView.onRefreshComplete();
		fragment.loading = false;
	}

	@Override
	protected BookmarkList doInBackground(String... params) {
		return loadPage(params);
	}

	@Override
	protected void onPostExecute(BookmarkList result) {
		deliverResult(result);
	}
}
