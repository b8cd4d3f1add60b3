/*
 * Handles replies to Weibo requests on the friends screen. A non-empty body is passed to
 * parseFriends and ends the refresh, an empty one is shown as a toast, and an exception is decoded
 * into ErrorInfo and shown.
 */
package cn.quanonix.fyj.activity.user;

import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

import org.json.JSONException;

class WeiboInviteListener implements RequestListener {

	final WeiboHaoyouActivity activity;

	WeiboInviteListener(WeiboHaoyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				activity.parseFriends(response);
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
		// Unlike WeiboFriendsListener, this leaves the refresh state and list as they are on an
		// exception.
		ErrorInfo info = ErrorInfo.parse(e.getMessage());
		Toast.makeText(activity, info.toString(), Toast.LENGTH_LONG).show();
	}

}
