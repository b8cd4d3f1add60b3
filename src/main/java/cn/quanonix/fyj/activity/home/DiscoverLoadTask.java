/*
 * Fetches recommended users for FindFragment in the background and applies them on the UI thread.
 * The four string arguments are passed through in the order FindFragment.loadData supplies them.
 * The outcomes match AttentionLoadTask, except that no handler message is sent and the ending
 * stops the refresh button's animation.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PlayQueue;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class DiscoverLoadTask extends AsyncTask<String , Void, PlayQueue> {

	private final ServerApi client;
	private final boolean forceRefresh;
	final FindFragment owner;

	DiscoverLoadTask(FindFragment user, ServerApi client, boolean forceRefresh) {
		this.owner = user;
		this.client = client;
		this.forceRefresh = forceRefresh;
	}

	protected PlayQueue fetch(String... args) {
		// args must hold at least four entries, or this throws before any request is made.
		return this.client.getRecommendUser(args[0], args[1], args[2], args[3]);
	}

	@Override
	protected PlayQueue doInBackground(String... args) {
		return fetch(args);
	}

	@Override
	protected void onPostExecute(PlayQueue result) {
		handleResult(result);
	}

	protected void handleResult(PlayQueue result){
		super.onPostExecute(result);
		if (result != null) {
			// Code 1 hands the list to updateList, which also writes it to the cache; -1 goes to
			// handleKickedOff; any other code shows the server message.
			if (result.getCode() == 1) {
				owner.updateList(this.forceRefresh, result.getPlaying());
			}else if (result.getCode() == -1) {
				ScreenUtils.handleKickedOff(owner.context);
			}else {
				ToastUtils.showToast3(owner.context, result.getMessage());
			}
		}else {
			ToastUtils.showToast2(owner.context, R.string.network_error);
		}
		// The refresh spinner stops whatever the outcome.
		owner.refreshLayout.clearAnimation();
		// Clearing loading here lets the next refresh click in FindFragment go through.
		owner.loading=false;
	}

}
