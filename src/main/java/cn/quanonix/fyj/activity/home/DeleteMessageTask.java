/*
 * Deletes one user message on a background thread, then updates the UI from the result. A null
 * result counts as a network failure, and code -1 goes to the session-expired handler. Any other
 * code except 1 shows the server message. Code 1 shows the message, removes the entry at position
 * - 1 from the fragment's shared messages list and redisplays the list.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class DeleteMessageTask extends AsyncTask<String, Integer, ResultInfo> {
	final UserMessageFragment fragment;
	int messageId = 0;
	int position = 0;

	public DeleteMessageTask(UserMessageFragment fragment, int messageId, int position) {
		this.fragment = fragment;
		this.messageId = messageId;
		this.position = position;
	}

	@Override
	protected ResultInfo doInBackground(String... params) {
		// Runs off the UI thread; the two credentials are the first two entries of the stored user
		// info.
		return fragment.messageApi.deleteUserMessage(
				UserInfoPrefs.getUserInfo(fragment.getActivity())[0],
				UserInfoPrefs.getUserInfo(fragment.getActivity())[1], messageId);
	}

	@Override
	protected void onPostExecute(ResultInfo result) {
		if (null == result) {
			ToastUtils.show(fragment.getActivity(), "网络异常，请检查网络！");
		} else if (result.getCode() == -1) {
			ScreenUtils.handleSessionExpired(fragment.getActivity());
		} else if (result.getCode() != 1) {
			ToastUtils.show(fragment.getActivity(), result.getMessage());
		} else {
			ToastUtils.show(fragment.getActivity(), result.getMessage());
			fragment.messages.remove(position - 1);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setAdapter(fragment.adapter);
			fragment.showList();
		}
	}
}
