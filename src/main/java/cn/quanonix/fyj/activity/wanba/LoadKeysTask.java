/*
 * Runs ServerApi.userGetKeywordHttp off the main thread. On the main thread it hands a successful
 * result's data, parsed as a JSON array, to SearchActivity.parseKeywords along with the keyword
 * type. Every other outcome ends in a toast or in ScreenUtils.handleKickedOff.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the suggested search keywords (params: uid, token, keytype 1 = posts, 2 = users) into the
 * activity's keyword list of that type.
 */
class LoadKeysTask extends AsyncTask<String, Void, ResultInfo> {
	final SearchActivity activity;
	private final ServerApi requester;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
	 * visible on the main thread.
	 */
	private int type;

	LoadKeysTask(SearchActivity searchActivity, ServerApi requester) {
		activity = searchActivity;
		this.requester = requester;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		// params[2] must be numeric. It is parsed for the type field and also sent to the server
		// as the raw string.
		type = Integer.parseInt(params[2]);
		return requester.userGetKeywordHttp(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		// A null result is shown as a network error.
		if (result == null) {
			ToastUtils.showToast(activity, R.string.network_error);
		} else if (result.getCode() == 1) {
			try {
				// A JSON error is only printed, and the keyword list is left as it was.
				activity.parseKeywords(new JSONArray(result.getData()), type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (result.getCode() == -1) {
			// Code -1 goes to ScreenUtils.handleKickedOff instead of a toast.
			ScreenUtils.handleKickedOff(activity);
		} else {
			ToastUtils.showToast(activity, result.getMessage());
		}
	}
}
