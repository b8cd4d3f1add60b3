/*
 * Fetches one page of user search results in the background for RecommendFragment; loadPage passes
 * the five strings built by loadItems to searchUsers in order.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PlayQueue;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class RecommendLoadTask extends AsyncTask<String, Void, PlayQueue> {
	private final RecommendFragment fragment;
	private final ServerApi api;
	private final boolean loadMore;
	RecommendLoadTask(RecommendFragment fragment,ServerApi api, boolean loadMore) {
		this.fragment=fragment;
		this.api = api;
		this.loadMore = loadMore;
	}

	protected PlayQueue loadPage(String... params) {
		return api.searchUsers(params[0], params[1], params[2],
				params[3], params[4]);
	}

	/**
	 * Status 1 shows the list and hands the items over with the reload flag, and -1 goes to
	 * handleKickedOff. Other statuses show the server message as a toast, and null shows a
	 * network-error toast. Each branch then clears loading and ends the refresh indicator.
	 */
	protected void deliverResult(PlayQueue result) {
		super.onPostExecute(result);
		if (result == null) {
			ToastUtils.show(fragment.context, R.string.network_error);
		} else if (result.getStatus() == 1) {

			fragment.showList();
			fragment.onItemsLoaded(loadMore, result.getPlaying());
		} else if (result.getStatus()==-1){
			ScreenUtils.handleKickedOff(fragment.context);
		}else {
			ToastUtils.show(fragment.context, result.getMessage());
		}
		fragment.loading = false;
		fragment.listView.onRefreshComplete();
	}

	@Override
	protected PlayQueue doInBackground(String... params) {
		return loadPage(params);
	}

	@Override
	protected void onPostExecute(PlayQueue result) {
		deliverResult(result);
	}
}
