/*
 * Loads one feed page for DynamicFragment in the background, requesting 15 entries of the
 * fragment's current page with elements 1 and 0 of the stored user info.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.model.FavoriteList;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class DynamicPageTask extends AsyncTask<String, Void, FavoriteList> {
	boolean refresh;
	final DynamicFragment fragment;

	public DynamicPageTask(DynamicFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	protected FavoriteList loadData(String... params) {
		return fragment.api.getUserDynamic(
				UserInfoPrefs.getUserInfo(fragment.getActivity())[1],
				UserInfoPrefs.getUserInfo(fragment.getActivity())[0],
				fragment.page, 15);
	}

	protected void handleResult(FavoriteList result) {
		// A null result means no response. Code -1 runs the login-expired handling, and codes
		// other than 1 and -1 show the server message. Only code 1 passes data to applyResult,
		// along with this task's refresh flag.
		if (result == null) {
			ToastUtils.show(fragment.getActivity(), "网络异常，请检查网络！");
			fragment.showList();
		} else if (result.getCode() != 1 && result.getCode() != -1) {
			ToastUtils.show(fragment.getActivity(), result.getMessage());
			fragment.showList();
		} else if (result.getCode() == -1) {
			ScreenUtils.handleLoginExpired(fragment.getActivity());
		} else {
			fragment.applyResult(result.getFavorites(), refresh);
			fragment.showList();
		}
		// Runs on every branch, so the pull indicator stops and further loads are allowed.
		fragment.listView.onRefreshComplete();
		fragment.loading = false;
	}

	@Override
	protected FavoriteList doInBackground(String... params) {
		return loadData(params);
	}

	@Override
	protected void onPostExecute(FavoriteList result) {
		handleResult(result);
	}
}
