/*
 * Calls the activity's requester in the background. On the main thread it writes the result into
 * ShenXuanTieActivity's fields: reportItem, the static selectedId, the two text views, the
 * dataList behind contentAdapter, and the visibility of the list and the right title button.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;
import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ArticleInfo2;
import cn.quanonix.fyj.model.FilterItem;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.ToastUtils;

/**
 * Sends the vote on the post just judged (params: token, uid, gameid, action, type, postid) and
 * shows the next post to review; when none is left the "over" tips are shown.
 */
class LoadShenXuanDetailTask extends AsyncTask {
	final ShenXuanTieActivity activity;

	LoadShenXuanDetailTask(ShenXuanTieActivity shenXuanTieActivity) {
		activity = shenXuanTieActivity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array is cast to String[], so the task must be executed with String
		// arguments, six of them.
		String[] info = (String[]) params;
		return activity.requester.setOtherOverViewToken(info[0], info[1], info[2], info[3], info[4], info[5]);
	}

	@Override
	protected void onPostExecute(Object response) {
		// Cleared first on every outcome, including a null result, so the next vote can be sent.
		activity.isSubmitting = false;
		ArticleInfo2 result = (ArticleInfo2) response;
		if (result == null) {
			ToastUtils.showToast(activity.getApplicationContext(), R.string.network_error);
		} else if (result.getCode() == 1) {
			FilterItem post = result.getDetail();
			activity.reportItem = post;
			// the next vote is about this post
			ShenXuanTieActivity.selectedId = post.getKey();
			activity.contentItemText.setText(SmileUtils.getSmiledText(activity, post.getHint()));
			// The post's name is parsed as a long for CountFormatter, so a non-numeric name throws
			// here.
			activity.timeText.setText(CountFormatter.format(Long.parseLong(post.getName())));
			activity.dataList.clear();
			// A post without options leaves the list empty.
			if (post.getOptions() != null)
				activity.dataList.addAll(post.getOptions());
			activity.contentAdapter.notifyDataSetChanged();
			// Scrolls back to the first option of the new post.
			activity.contentList.setSelection(0);
			activity.contentList.setVisibility(View.VISIBLE);
			activity.topLayoutRight.setVisibility(View.VISIBLE);
		} else if (result.getCode() == -1) {
			// Code -1 sends the user to login and leaves the screen's content unchanged.
			ScreenUtils.toLogin(activity);
		} else {
			// nothing left to review
			activity.contentList.setVisibility(View.INVISIBLE);
			activity.topLayoutRight.setVisibility(View.INVISIBLE);
			activity.reportItem = null;
			ToastUtils.showToast(activity.getApplicationContext(), result.getMessage());
			// While the start layout is visible, the popup is only recorded in shouldShowPopup;
			// otherwise showOverTips runs right away.
			if (activity.startLayout.getVisibility() == View.VISIBLE) {
				activity.shouldShowPopup = true;
			} else {
				activity.showOverTips();
			}
		}
	}
}
