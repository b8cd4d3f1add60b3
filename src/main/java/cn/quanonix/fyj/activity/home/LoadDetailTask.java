/*
 * Loads level ranking data for LevelRankFragment in the background. It calls getCoinOrder with the
 * fragment's token and user id, and hands a code 1 result to bindLevelData along with the refresh
 * flag.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.VideoInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class LoadDetailTask extends AsyncTask<String, Void, VideoInfo> {
	private final boolean refresh;
	private final ServerApi service;
	final LevelRankFragment owner;

	LoadDetailTask(LevelRankFragment owner, ServerApi service,
			boolean refresh) {
		this.owner = owner;
		this.service = service;
		this.refresh = refresh;
	}

	protected VideoInfo loadData(String... params) {
		return service.getCoinOrder(owner.token, owner.userId);
	}

	protected void handleResult(VideoInfo details) {
		super.onPostExecute(details);
		// A null result shows the network error string. Code -1 runs the login-expired handling,
		// and any other code shows the server message.
		if (details != null) {
			if (details.getCode() == 1) {
				owner.bindLevelData(refresh, details);
			} else if (details.getCode() == -1) {
				ScreenUtils.handleLoginExpired(owner.context);
			} else {
				ToastUtils.show(owner.context, details.getMessage());
			}
		} else {
			ToastUtils.showRes(owner.context, R.string.network_error);
		}
		// Both steps run after every outcome, letting the fragment start a new load and stopping
		// the pull indicator.
		owner.loading = false;
		owner.listView.onRefreshComplete();
	}

	@Override
	protected VideoInfo doInBackground(String... params) {
		return loadData(params);
	}

	@Override
	protected void onPostExecute(VideoInfo result) {
		handleResult(result);
	}
}
