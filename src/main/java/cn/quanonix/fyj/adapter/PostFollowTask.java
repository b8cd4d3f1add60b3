/*
 * Follows or unfollows one user on a background thread, then updates the button label and tells
 * the user the outcome. The follow flag picks both the request and which label and toast are used.
 * On success the TextView switches to the opposite action. When following, the server may report a
 * level or experience gain, and that toast replaces the plain success message.
 */
package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class PostFollowTask extends AsyncTask {
	final PostListAdapter2 adapter;
	int userId;
	boolean follow;
	private TextView textView;

	public PostFollowTask(PostListAdapter2 adapter, int userId, boolean follow, TextView textView) {
		this.adapter = adapter;
		this.userId = userId;
		this.follow = follow;
		this.textView = textView;
	}

	protected Object requestFollow(String... params) {
		// Passes stored user info element 1, then element 0, then the target user id as a decimal
		// string.
		return adapter.callback.followUser(follow,
				UserInfoPrefs.getUserInfo(adapter.context)[1],
				UserInfoPrefs.getUserInfo(adapter.context)[0], userId + "");
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Callers execute with new String[0], so the cast to String[] holds.
		return requestFollow((String[]) params);
	}

	@Override
	protected void onPostExecute(Object d) {
		ToastUtils.dismissProgressDialog();
		if (d == null || !(d instanceof ResultInfo)) {
			System.out.println("wrwewrewe========" + d);
			ToastUtils.showToast(adapter.context, R.string.network_error);

			return;
		}
		ResultInfo result = (ResultInfo) d;
		if (result.getCode() == 1) {
			if (follow) {
				// The label changes before the JSON is parsed. A parse failure therefore still
				// leaves the button in the followed state, but no toast is shown.
				textView.setText(R.string.quxiaoguanzhu_text);
				try {
					// The data must be a JSON object with an "updateexp" string. If that key is
					// missing, getString throws and the exception is only printed.
					JSONObject jo = new JSONObject(result.getData());
					if (jo.getString("updateexp").length() > 0) {
						int levelNum = CommonUtils.getJsonIntField(
								jo.getString("updateexp"), "levelnum");
						int expNum = CommonUtils.getJsonIntField(
								jo.getString("updateexp"), "expnum");
						// A level gain wins over experience. With levelnum 2 and expnum 30, the
						// level toast shows 2. With levelnum 0 and expnum 30, the experience toast
						// shows 30. With both at 0, no toast appears.
						if (levelNum > 0) {
							ToastUtils.showToast(adapter.context, "您升了" + levelNum + "级！");
						} else if (expNum > 0) {
							ToastUtils.showToast(adapter.context, "您增加了" + expNum + "经验！");
						}
					} else {
						ToastUtils.showToast(adapter.context, "关注成功!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.showToast(adapter.context, "取消关注成功!");
				textView.setText(R.string.guanzhu_text);
			}
		} else if (result.getCode() == -1) {
			ScreenUtils.handleLoginExpired(adapter.context);
		} else {
			ToastUtils.showToast(adapter.context, result.getMessage());
		}
	}
}
