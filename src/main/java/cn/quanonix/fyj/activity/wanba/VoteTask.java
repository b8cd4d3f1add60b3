/*
 * Sends a like (type 1) or dislike (type 2) for one item of XuanTieXiangQingActivity's game in the
 * background, then updates the tapped icon and count on the UI thread. A null result shows a
 * network error and a code other than 1 shows the server's message, leaving the views unchanged; a
 * successful type other than 1 or 2 changes nothing.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class VoteTask extends AsyncTask<String, Void, ResultInfo> {
	private TextView countView;
	private int type;
	private int itemId;
	private ImageView iconView;
	private int count;
	final XuanTieXiangQingActivity activity;

	public VoteTask(XuanTieXiangQingActivity activity, int type, int itemId,
			ImageView iconView, TextView countView, int count) {
		super();
		this.activity = activity;
		this.type = type;
		this.itemId = itemId;
		this.iconView = iconView;
		this.countView = countView;
		this.count = count;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		// Passes element 1 and then element 0 of the stored user info, followed by gameId, type
		// and itemId.
		return activity.loader.collectPost(
				UserInfoPrefs.getUserInfo(activity.getApplicationContext())[1],
				UserInfoPrefs.getUserInfo(activity.getApplicationContext())[0],
				activity.gameId, type, itemId);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		if (result == null) {
			ToastUtils.showToast(activity.getApplicationContext(), "网络异常，请检查网络！");
		} else if (result.getCode() != 1) {
			ToastUtils.showToast(activity.getApplicationContext(),
					result.getMessage());
		} else if (type == 1) {
			iconView.setImageResource(R.drawable.xuanba_dianzan_image_pressed);
			// The shown count is the one captured at construction plus one: 7 becomes "8".
			countView.setText(new StringBuilder(String.valueOf(count + 1))
					.toString());
			try {
				JSONObject object = new JSONObject(result.getData());
				// A level gain outranks experience; if both are 0 no toast appears, and an empty
				// updateexp shows the like-success text.
				if (object.getString("updateexp").length() > 0) {
					int l = CommonUtils.getJsonIntField(
							object.getString("updateexp"), "levelnum");
					int e = CommonUtils.getJsonIntField(
							object.getString("updateexp"), "expnum");

					if (l > 0) {
						ToastUtils.showToast(
								activity.getApplicationContext(), "您升了" + l
										+ "级！");
					} else if (e > 0) {
						ToastUtils.showToast(
								activity.getApplicationContext(), "您增加了"
										+ e + "经验！");
					}
				} else {
					ToastUtils.showToast(activity.getApplicationContext(),
							"点赞成功！");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (type == 2) {
			iconView.setImageResource(R.drawable.xuanba_diancai_image_pressed);
			countView.setText(new StringBuilder(String.valueOf(count + 1))
					.toString());
		}
	}
}
