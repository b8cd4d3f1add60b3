package cn.quanonix.fyj.adapter;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.ProductItem;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * Claims the coin reward of one invite tier (getInviteTaskAward) and marks the tier claimed.
 */
class InviteAwardTask extends AsyncTask<String, Void, ResultInfo> {
	final FriendListAdapter adapter;
	private final ProductItem tier;

	InviteAwardTask(FriendListAdapter adapter, ProductItem tier) {
		this.adapter = adapter;
		this.tier = tier;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		return new ServerApi(adapter.activity).updateUserInfoProfile4(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		if (result.getCode() == 1) {
			ToastUtils.showToast2(adapter.activity, R.string.jiangli_lingqu_ok);
			tier.setPriority(1);
		} else if (result.getCode() == -1) {
			ScreenUtils.handleKickedOff(adapter.activity);
		} else if (result.getMessage() == null) {
			// A failed request comes back as an empty result, not null.
			ToastUtils.showToast2(adapter.activity, R.string.network_error);
		} else {
			ToastUtils.showToast3(adapter.activity, result.getMessage());
		}
		// Redraws the rows, which also re-enables the button when the claim failed.
		adapter.notifyDataSetChanged();
	}
}
