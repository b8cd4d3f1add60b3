/*
 * Sends a favorite or unfavorite request for one post off the main thread, then reports the
 * outcome. The action string picks the direction: "delete" removes the favorite, and any other
 * value adds it. On success the given TextView switches to the opposite label, so the same menu
 * entry can undo the action.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class CollectTask extends AsyncTask {
	final PostListAdapter2 adapter;
	int postId;
	String action;
	TextView textView;

	public CollectTask(PostListAdapter2 adapter, int postId, String action, TextView textView) {
		this.adapter = adapter;
		this.postId = postId;
		this.action = action;
		this.textView = textView;
	}

	protected Object requestCollect(String... params) {

		// Sends stored user info element 0, then element 1, then the post id as a decimal string.
		return adapter.callback.collect(
				UserInfoPrefs.getUserInfo(adapter.context)[0], UserInfoPrefs.getUserInfo(adapter.context)[1],
				postId + "", action);

	}

	@Override
	protected Object doInBackground(Object... params) {
		// Callers execute with new String[0], so the varargs array is a String[] and this cast
		// holds.
		return requestCollect((String[]) params);
	}

	@Override
	protected void onPostExecute(Object d) {
		// The progress dialog opened by the click listener is dismissed before any branch, so it
		// closes on every outcome, including a null result.
		ToastUtils.dismissProgressDialog();
		if (d == null || !(d instanceof ResultInfo)) {

			ToastUtils.showToast(adapter.context, R.string.network_error);
			return;
		}
		ResultInfo result = (ResultInfo) d;
		// Code 1 is success, -1 starts the login-expired flow, and any other code shows the
		// server's message as a toast.
		if (result.getCode() == 1) {
			if (action.equalsIgnoreCase("delete")) {
				ToastUtils.showToast(adapter.context, "取消收藏成功!");
				textView.setText(R.string.shoucang);
			} else {
				ToastUtils.showToast(adapter.context, "收藏成功!");
				textView.setText(R.string.quxiaoshoucang_text);
			}
		} else if (result.getCode() == -1) {
			ScreenUtils.handleLoginExpired(adapter.context);
		} else {
			ToastUtils.showToast(adapter.context, result.getMessage());
		}
	}
}
