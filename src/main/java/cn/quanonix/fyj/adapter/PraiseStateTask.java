package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ArticleDetail;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a praise-state change for one post off the UI thread through ServerApi.followUser and
 * applies the reply on the UI thread. On code 1 it first updates the row's count and notifies the
 * handler, then shows a toast. Code -1 opens the login-expired screen, other codes show nothing,
 * and a null result toasts the network error string.
 */
class PraiseStateTask extends AsyncTask<String, Void, ResultInfo> {

	private final boolean isPraise;
	private final String postId;
	private final int position;

	final PostListAdapter3 adapter;
	
	
	PraiseStateTask(PostListAdapter3 adapter, boolean isPraise,
			String postId, int position) {
		super();
		this.adapter = adapter;
		this.isPraise = isPraise;
		this.postId = postId;
		this.position = position;
	}

	protected ResultInfo requestPraiseState(String... params) {
		ResultInfo resultInfo = new ServerApi(adapter.context).followUser(
				isPraise, adapter.userId, adapter.userName, postId);
		return resultInfo;
	}

	protected void handleResult(ResultInfo result) {
		super.onPostExecute(result);
		if (result != null && result instanceof ResultInfo) {
			if (result.getCode() == 1) {
				ArticleDetail temp = adapter.items.get(position);
				try {
					
						// Count becomes 1 when isPraise is true and 0 otherwise; handler message 7
						// carries isPraise.
						temp.setCount(isPraise ?  1 : 0);
						adapter.notifyDataSetChanged();
						if (adapter.handler != null) {
							adapter.handler.obtainMessage(7,Boolean.valueOf(isPraise)).sendToTarget();
						}
						
					
					if (!isPraise) {
						if (result.getCode() == -1) {
							ScreenUtils.showLoginExpired(adapter.context);
						} else {
							ToastUtils.showToast(adapter.context,
						    result.getMessage());
						}
					}else {
					// Malformed data, or data without updateexp, throws JSONException, which is
					// only printed; no toast appears, but the row and handler updates above still
					// stand.
					JSONObject js = new JSONObject(result.getData());
					if (js.getString("updateexp").length() > 0) {
						int levelnum = CommonUtils.getJsonIntField(
								js.getString("updateexp"), "levelnum");
						int expnum = CommonUtils.getJsonIntField(
								js.getString("updateexp"), "expnum");
						// Level takes precedence: levelnum 2 with expnum 30 shows only the level
						// toast, levelnum 0 with expnum 30 shows the experience toast, and both 0
						// shows nothing.
						if (levelnum > 0) {
							ToastUtils.showToast(adapter.context, "您升了" + levelnum + "级！");
						} else if (expnum > 0) {
							ToastUtils.showToast(adapter.context, "您增加了" + expnum + "经验！");
						}
					} else {
						ToastUtils.showToast(adapter.context, result.getMessage());
					}
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (result.getCode() == -1) {
				ScreenUtils.showLoginExpired(adapter.context);
			}
		} else {
			ToastUtils.showToast(adapter.context, R.string.network_error);
		}
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		return requestPraiseState(params);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		handleResult(result);
	}

}
