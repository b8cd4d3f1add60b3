/*
 * Sends a follow or unfollow request for one user in the background, then applies the outcome to
 * its AttentionAdapter on the main thread. A null result gives a network toast, and code -1
 * triggers handleKickedOff. Code 1 updates the item's status, refreshes the list, posts message 7
 * to the adapter's handler and, for a follow, may show a level or experience toast. Any other code
 * shows the server message.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class FollowTask extends AsyncTask {
	final AttentionAdapter adapter;
	private final boolean follow;
	private final String userId;
	private final View view;
	private final int position;

	FollowTask(AttentionAdapter adapter, boolean follow, String userId,
			View view, int position) {
		this.adapter = adapter;
		this.follow = follow;
		this.userId = userId;
		this.view = view;
		this.position = position;
	}

	protected ResultInfo requestFollowApi(String... params) {
		ServerApi sApi = new ServerApi(adapter.context);
		String[] userInfo = UserInfoPrefs.getUserInfo(adapter.context);
		// Passes the stored user info entries in the order index 1 then index 0, followed by the
		// target user id.
		return sApi.followUser(follow, userInfo[1], userInfo[0], userId);
	}

	protected void onResult(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null) {
			// Restores the button listener for every non-null result, including failures, this
			// time with the flag false.
			view.setOnClickListener(new LikeClickListener(adapter, follow ? 0
					: 1, position, userId, false));
			if (result.getCode() == -1) {
				ScreenUtils.handleKickedOff(adapter.context);
			} else if (result.getCode() == 1) {
				TransactionRecord item = (TransactionRecord) adapter.items
						.get(position);
				// Following stores 1 and unfollowing stores 0, which setFollowButton then draws as
				// the cancel-follow or follow drawable.
				item.setStatus(!follow ? 0 : 1);
				adapter.notifyDataSetChanged();
				if (adapter.handler != null) {
					// Message what is 7 and obj is the Boolean follow flag.
					Message msg = adapter.handler.obtainMessage(7, follow);
					msg.sendToTarget();
				}
				if (follow) {
					try {
						JSONObject jsonObject = new JSONObject(result.getData());
						// A level gain takes priority over experience. For example, levelnum 0 and
						// expnum 5 give the experience toast, and both 0 give no toast. An empty
						// updateexp shows the server message, and a missing key throws
						// JSONException, which is only printed.
						if (jsonObject.getString("updateexp").length() > 0) {
							int levelNum = CommonUtils.getJsonIntField(
									jsonObject.getString("updateexp"),
									"levelnum");
							int expNum = CommonUtils.getJsonIntField(
									jsonObject.getString("updateexp"),
									"expnum");
							if (levelNum > 0) {
								ToastUtils.showToast3(adapter.context, "您升了"
										+ levelNum + "级！");
							} else {
								if (expNum > 0) {
									ToastUtils.showToast3(adapter.context, "您增加了"
											+ expNum + "经验！");
								}
							}
						} else {
							ToastUtils.showToast3(adapter.context,
									result.getMessage());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			} else {
				ToastUtils.showToast3(adapter.context, result.getMessage());
			}
		} else {
			ToastUtils.showToast2(adapter.context, R.string.network_error);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestFollowApi((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult((ResultInfo) result);
	}
}
