/*
 * Sends one upgrade request for the item at position on a background thread and applies the reply
 * on the UI thread, where doInBackground calls requestUpgrade and onPostExecute passes its
 * ResultInfo to handleResult. On success handleResult updates that row in the adapter's items,
 * calls incrementMobai on the fragment, refreshes the list, sends a broadcast and then reports
 * level or experience gains from the reply data.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ConnectionConfig;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LevelUpTask extends AsyncTask<String, Void, ResultInfo> {

	final CoinListAdapter adapter;

	private final boolean isCharge;

	private final String itemId;

	private final int position;

	LevelUpTask(CoinListAdapter adapter, final boolean isCharge, final String itemId, int position) {
		this.adapter = adapter;
		this.isCharge = isCharge;
		this.itemId = itemId;
		this.position = position;
	}

	protected ResultInfo requestUpgrade(String... params) {
		// The first argument is the inverse of isCharge, userInfo entries go in as index 1 then
		// index 0, and params is ignored.
		return new ServerApi(adapter.context).worshipUser(!isCharge,
				adapter.userInfo[1], adapter.userInfo[0],
				itemId);
	}

	/**
	 * 处理请求返回的结果
	 */
	protected void handleResult(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null) {
			// Code -1 goes to the kicked-off handling, 1 means success, and any other code only
			// shows the server message.
			if (result.getCode() == -1) {
				ScreenUtils.handleKickedOff(adapter.context);
			} else {
				if (result.getCode() == 1) {
					ToastUtils.show(adapter.context, result.getMessage());
					((ConnectionConfig) adapter.items.get(position)).setBufferSize(isCharge ? 1 : 0);
					adapter.fragment.incrementMobai();
					adapter.notifyDataSetChanged();

					// 广播通知等级变化
					Intent intent = new Intent();
					intent.setAction("cn.fyj.change_level_yi_mobai");
					adapter.context.sendBroadcast(intent);

					try {
						JSONObject data = new JSONObject(result.getData());
						// A level gain wins over experience: with levelnum 2 and expnum 50 only
						// the two-level toast shows, and expnum is shown only when levelnum is 0
						// or less.
						if (data.getString("updateexp").length() > 0) {
							int leveluplen = CommonUtils.getJsonIntField(
									data.getString("updateexp"), "levelnum");
							int addexplen = CommonUtils.getJsonIntField(
									data.getString("updateexp"), "expnum");
							if (leveluplen > 0) {
								ToastUtils.show(adapter.context, "您升了" + leveluplen
										+ "级！");
							} else {
								if (addexplen > 0) {
									ToastUtils.show(adapter.context, "您增加了" + addexplen
											+ "经验！");
								}
							}
						} else {
							ToastUtils.show(adapter.context, result.getMessage());
						}

					} catch (JSONException e) {
						// Parse failures are only logged, after the row update and broadcast above
						// are already done.
						e.printStackTrace();
					}

				} else {
					ToastUtils.show(adapter.context, result.getMessage());
				}
			}
		} else {
			ToastUtils.show(adapter.context, R.string.network_error);
		}
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		return requestUpgrade(params);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		handleResult(result);
	}
}
