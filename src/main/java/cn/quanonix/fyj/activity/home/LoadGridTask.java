/*
 * Loads the game list for ChannelFragment's grid, requesting page 1 with two empty string
 * arguments and elements 1 and 0 of the stored user info.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.model.ResultList;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class LoadGridTask extends AsyncTask<String, Void, ResultList> {
	final ChannelFragment owner;

	LoadGridTask(ChannelFragment owner) {
		this.owner = owner;
	}

	protected ResultList loadData(String... params) {
		return owner.service.getGameList(
				UserInfoPrefs.getUserInfo(owner.getActivity())[1],
				UserInfoPrefs.getUserInfo(owner.getActivity())[0],
				1, "", "");
	}

	protected void handleResult(ResultList result) {
		// Only code 1 replaces gridItems and calls showGrid; null, code -1 and other codes leave
		// the grid and progress views as they were.
		if (result == null) {
			ToastUtils.show(owner.getActivity(), "网络异常，请检查网络！");
		} else if (result.getCode() != 1 && result.getCode() != -1) {
			ToastUtils.show(owner.getActivity(), result.getMessage());
		} else if (result.getCode() == -1) {
			ScreenUtils
					.handleLoginExpired(owner.getActivity());
		} else {
			// Clearing first keeps a reload from duplicating earlier entries.
			owner.gridItems.clear();
			owner.gridItems.addAll(result.getList());
			owner.gridAdapter.notifyDataSetChanged();
			owner.showGrid();
		}
	}

	@Override
	protected ResultList doInBackground(String... params) {
		return loadData(params);
	}

	@Override
	protected void onPostExecute(ResultList result) {
		handleResult(result);
	}
}
