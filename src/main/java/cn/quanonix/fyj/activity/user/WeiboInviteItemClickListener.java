/*
 * Builds the invite payload as a JSON object for each tapped row and sends it through the Weibo
 * SDK's InviteAPI. The activity's access token authorizes the call, and its requestListener
 * receives the reply.
 */
package cn.quanonix.fyj.activity.user;

import android.view.View;
import android.widget.AdapterView;

import cn.quanonix.fyj.model.AddressInfo;

import com.sina.weibo.sdk.openapi.InviteAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tapping a friend sends that friend a Weibo invite with fixed text, a download link and a logo.
 */
class WeiboInviteItemClickListener implements AdapterView.OnItemClickListener {

	final WeiboHaoyouActivity activity;

	WeiboInviteItemClickListener(WeiboHaoyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		JSONObject params = new JSONObject();
		// A JSONException here is only printed, and the invite is still sent with whatever fields
		// were added.
		try {
			params.put("text", "这个游戏太好玩了，加入一起玩吧");
			params.put("url", "http://invite.example/fengyoujing/inviteDownload.html");
			params.put("invite_logo", "http://hubimage.com2us.com/hubweb/contents/123_499.jpg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		InviteAPI inviteAPI = new InviteAPI(activity, "YOUR_WEIBO_APP_KEY", activity.accessToken);
		// The invite goes to the first name of the AddressInfo at the tapped position.
		inviteAPI.sendInvite(((AddressInfo) parent.getItemAtPosition(position)).getFirstName(), params, activity.requestListener);
	}
}
