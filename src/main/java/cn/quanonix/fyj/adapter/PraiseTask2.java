package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a praise for one post off the UI thread through ServerApi.checkShowPostDefault and reacts
 * on the UI thread. Code -1 opens the login-expired screen. Code 1 runs the adapter's count
 * animation, disables the praise button and toasts level or experience gains read from the reply.
 * Any other code toasts the server message, and a null result toasts the network error string.
 */
class PraiseTask2 extends AsyncTask<String, Void, ResultInfo> {

	private final ImageView avatarView;
	private final TextView levelView;
	private final int position;
	private final String postId;
	private final View praiseButton;

	final PostListAdapter3 adapter;
	
	
	PraiseTask2(PostListAdapter3 adapter, String postId,
			ImageView avatarView, TextView levelView, int position,
			View praiseButton) {
		super();
		this.adapter = adapter;
		this.postId = postId;
		this.avatarView = avatarView;
		this.levelView = levelView;
		this.position = position;
		this.praiseButton = praiseButton;
	}

	protected ResultInfo requestPraise(String... arg0) {
		ResultInfo resultInfo = new ServerApi(adapter.context)
				.checkShowPostDefault(adapter.userId, adapter.userName,
						postId);
		return resultInfo;
	}

	protected void handleResult(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == -1) {
				ScreenUtils.showLoginExpired(adapter.context);
			} else if (result.getCode() == 1) {
				// 执行动画
				adapter.animateCount(avatarView, levelView, position);
				// After this the view no longer reacts to clicks unless something makes it
				// clickable again.
				praiseButton.setClickable(false);
				try {
					// The animation and the button change happen before parsing, so a
					// JSONException, such as one from a missing updateexp key, only skips the
					// toast.
					JSONObject js = new JSONObject(result.getData());
					if (js.getString("updateexp").length() > 0) {
						int levelnum = CommonUtils.getJsonIntField(
								js.getString("updateexp"), "levelnum");
						int expnum = CommonUtils.getJsonIntField(
								js.getString("updateexp"), "expnum");
						if (levelnum > 0) {
							ToastUtils.showToast(adapter.context, "您升了" + levelnum + "级！");
						} else if (expnum > 0) {
							ToastUtils.showToast(adapter.context, "您增加了" + expnum + "经验！");
						}
					} else {
						// An empty updateexp string falls back to a fixed success toast; above,
						// levelnum greater than 0 wins over expnum.
						ToastUtils.showToast(adapter.context,"点赞成功！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				ToastUtils.showToast(adapter.context, result.getMessage());

			}
		} else {
			ToastUtils.showToast(adapter.context, R.string.network_error);
		}
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		return requestPraise(params);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		handleResult(result);
	}

}
