/*
 * Fetches one page of up to 15 user messages on a background thread and hands it to the fragment,
 * which replaces or extends its list depending on clearExisting. Every outcome ends the
 * pull-to-refresh animation and clears the refreshing flag. Errors show a toast, and code -1 goes
 * to the session-expired handler.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.model.FeedList;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class LoadMessagesTask extends AsyncTask<String, Integer, FeedList> {
	final UserMessageFragment fragment;
	boolean clearExisting;

	public LoadMessagesTask(UserMessageFragment fragment, boolean clearExisting) {
		this.fragment = fragment;
		this.clearExisting = clearExisting;
	}

	@Override
	protected FeedList doInBackground(String... params) {
		// The page requested is the fragment's current pageIndex, which addMessages advances after
		// a load.
		return fragment.messageApi.getUserMessage(
				UserInfoPrefs.getUserInfo(fragment.getActivity())[1],
				UserInfoPrefs.getUserInfo(fragment.getActivity())[0], fragment.pageIndex, 15);
	}

	@Override
	protected void onPostExecute(FeedList result) {
		if (null == result) {
			ToastUtils.show(fragment.getActivity(), "网络异常，请检查网络！");
			fragment.showList();
		} else if (result.getCode() == -1) {
			ScreenUtils.handleSessionExpired(fragment.getActivity());
		} else if (result.getCode() != 1) {
			ToastUtils.show(fragment.getActivity(), result.getMessage());
			fragment.showList();
		} else {
			fragment.addMessages(result.getList(), clearExisting);
			fragment.showList();
		}
		// This runs in every branch, including session expiry, so the list never stays stuck in
		// its refreshing state and new refresh or load-more requests are accepted again.
		fragment.listView.onRefreshComplete();
		fragment.refreshing = false;
	}
}
