/*
 * Fetches one page of users for AttentionFragment in the background, then applies the result to
 * the fragment on the UI thread. It calls getFansOrFollowUsers with false as the first argument,
 * the stored login, the target uid, the owner's current page and a page size of "10". handleResult
 * always clears the owner's loading flag and ends the list's refresh state, whatever the outcome.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PlayQueue;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class AttentionLoadTask extends AsyncTask<String , Void, PlayQueue> {

	private final ServerApi client;
	private final boolean forceRefresh;
	final AttentionFragment owner;

	AttentionLoadTask(AttentionFragment user, ServerApi client, boolean forceRefresh) {
		this.owner = user;
		this.client = client;
		this.forceRefresh = forceRefresh;
	}

	/**
	 * The stored user info holds the token at index 0 and the user id at index 1.
	 */
	protected PlayQueue fetch(String... args) {
		String[] userInfo = UserInfoPrefs
				.getUserInfo(MyApplication.getInstance());
		String token = userInfo[0];
		String userId = userInfo[1];
		return this.client.getFansOrFollowUsers(false,userId,token,args[0] , this.owner.page+"", "10");
	}

	@Override
	protected PlayQueue doInBackground(String... args) {
		return fetch(args);
	}

	@Override
	protected void onPostExecute(PlayQueue result) {
		handleResult(result);
	}

	/**
	 * Code 1 passes the records to updateList with this task's refresh mode; code -1 goes to
	 * handleKickedOff; any other code shows the server message; a null result shows the network
	 * error toast.
	 */
	protected void handleResult(PlayQueue result){
		super.onPostExecute(result);
		// Message 3 goes out before the result is examined, on every outcome.
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(3);
		}
		if (result != null) {
			if (result.getCode() == 1) {
				owner.updateList(this.forceRefresh,result.getPlaying());
			} else if (result.getCode() == -1) {
				ScreenUtils.handleKickedOff(owner.context);
			}else {
				ToastUtils.showToast3(MyApplication.getInstance(),
						result.getMessage());
			}
		} else {
			ToastUtils.showToast2(
					MyApplication.getInstance(),
					R.string.network_error);
		}
		// Clearing loading here is what lets the next pull-to-refresh or load-more start.
		owner.loading = false;
		owner.listView.onRefreshComplete();
	}

}
