/*
 * Fetches one page of the block list in the background and hands it to BlackUserActivity, passing
 * the add flag from construction through to appendUsers. Code 1 delivers the pending items, -1
 * forces a re-login, and other codes or a null result show a toast.
 */
package cn.quanonix.fyj.activity.user;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PlayQueue;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * 加载黑名单列表
 * 
 */
class BlackUserLoadTask extends AsyncTask<String, Void, PlayQueue> {

	final BlackUserActivity activity;
	private final ServerApi api;
	private final boolean add;

	BlackUserLoadTask(BlackUserActivity activity, ServerApi api, boolean add) {
		this.activity = activity;
		this.api = api;
		this.add = add;
	}

	@Override
	protected PlayQueue doInBackground(String... params) {
		// Exactly five string arguments must be given to execute; they are passed through in
		// order.
		return api.getBlackUserList(params[0],params[1], params[2],params[3], params[4]);
	}

	@Override
	protected void onPostExecute(PlayQueue result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 1)
				activity.appendUsers(add, result.getPending());
			else if (result.getCode() == -1)
				ScreenUtils
						.relogin(activity);
			else
				ToastUtils.showToast( activity, result.getMessage());
		} else
			ToastUtils.showToast( activity,
					R.string.network_error);
		// Runs on every outcome, so the loading guard is released and the list's refresh indicator
		// stops even after a failure.
		activity.loading = false;
		activity.listView.onRefreshComplete();
	}

}
