/*
 * Receives the Weibo friends response. A non-empty body is parsed into the friends screen and ends
 * its pull-to-refresh. A failure also ends the refresh and shows the decoded error.
 */
package cn.quanonix.fyj.activity.user;

import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

import org.json.JSONException;

class WeiboFriendsListener implements RequestListener {

	final WeiboHaoyouActivity activity;

	WeiboFriendsListener(WeiboHaoyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				activity.parseFriends(response);
				// The refresh state is reset only after a successful parse; a JSONException leaves
				// it set.
				activity.refreshing = false;
				activity.friendsList.onRefreshComplete();
			} catch (JSONException e) {
			    e.printStackTrace();
			}

		} else {
			Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		activity.refreshing = false;
		// The list may not exist yet, so it is checked before the refresh is ended.
		if (activity.friendsList != null) {
			activity.friendsList.onRefreshComplete();
		}
		ErrorInfo info = ErrorInfo.parse(e.getMessage());
		Toast.makeText(activity, info.toString(), Toast.LENGTH_LONG).show();
	}

}
