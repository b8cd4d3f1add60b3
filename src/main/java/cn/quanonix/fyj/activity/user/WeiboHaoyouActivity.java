/*
 * Lists the user's mutual Weibo friends in a pull-to-refresh list and hands item taps to
 * WeiboInviteItemClickListener. loadFriends checks the stored Weibo token. With a valid session
 * and a network, it calls FriendshipsAPI.bilateral with friendsListener and marks a request in
 * flight. Otherwise it shows a network toast, or starts a Weibo login whose callback gets the same
 * listener and first-page flag. parseFriends turns a response body into AddressInfo entries and
 * rebuilds the list views. The refreshing flag turns away pull and load-more gestures while it is
 * set.
 */
package cn.quanonix.fyj.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.FriendsAdapter;
import cn.quanonix.fyj.model.AddressInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ShareCompleteListener;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.WeiboAuth;
import cn.quanonix.fyj.view.viewutils.PullRefreshListener;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.view.viewutils.RefreshEvent;
import cn.quanonix.fyj.view.viewutils.RefreshMode;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.FriendshipsAPI;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboHaoyouActivity extends ShareActivity implements View.OnClickListener, PullRefreshListener {
	/**
	 * Static, so the last listener passed to loadFriends is shared by all instances; the refresh
	 * paths set it to null.
	 */
	public static ShareCompleteListener authCallback;
	/**
	 * Each request asks for page 1 with up to 100 entries; neither value is changed in this class.
	 */
	private static int pageSize = 100;
	private static int startPage = 1;
	private String appKey = "YOUR_WEIBO_APP_KEY";
	private View leftLayout;
	private ArrayList friends;
	PullToRefreshListView friendsList;
	private FriendsAdapter friendsAdapter;
	boolean refreshing;
	private boolean firstPage;
	Oauth2AccessToken accessToken;
	private RequestListener friendsListener = new WeiboFriendsListener(this);
	RequestListener requestListener = new WeiboInviteListener(this);
	private long uid;

	private void initViews() {
		((ImageView) findViewById(R.id.cancle_image)).setImageResource(R.drawable.title_cancle_image);
		leftLayout = findViewById(R.id.toplayout_left);
		leftLayout.setOnClickListener(this);
		((TextView) findViewById(R.id.title_left_text)).setText(getString(R.string.yaoqing_weibo));
		friendsList = (PullToRefreshListView) findViewById(R.id.weibofriends_list);
		friendsList.setMode(RefreshMode.BOTH);
		friendsList.setOnRefreshListener(this);
		friendsAdapter = new FriendsAdapter(this, friends);
		friendsList.setAdapter(friendsAdapter);
		friendsList.setOnItemClickListener(new WeiboInviteItemClickListener(this));
	}

	final void loadFriends(ShareCompleteListener listener,boolean first) {
		authCallback = listener;
		accessToken = WeiboAuth.getAccessToken(this);
		if (accessToken.isSessionValid()) {
			if (ScreenUtils.isNetworkConnected(this)) {
				refreshing = true;
				// The token's uid must parse as a long; a non-numeric value throws
				// NumberFormatException here.
				uid = Long.parseLong(accessToken.getUid());
				new FriendshipsAPI(this, appKey, accessToken).bilateral(uid, pageSize, startPage, friendsListener);
				// parseFriends reads this flag to decide whether to clear the list before adding
				// users.
				this.firstPage = first;
			} else {
				ToastUtils.showToast(this, R.string.network_error);
				// On the first call from onCreate, friendsList is still null, since initViews only
				// runs after a response is parsed.
				if (friendsList != null) {
					friendsList.onRefreshComplete();
				}
			}
		} else {
			AuthHelper.loginSina(this, mSsoHandler, new WeiboBindCallback(this, listener, first));
		}
	}

	/**
	 * A body that is not valid JSON throws to the caller. A body without "users" leaves friends
	 * unchanged but still runs initViews. A missing required field inside the loop is caught and
	 * printed; users added before it are kept, and initViews is skipped.
	 */
	void parseFriends(String response) throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		try {

			if (jsonObject.has("users")) {
				JSONArray users = jsonObject.getJSONArray("users");
				// 在刷新操作中清空
				if (firstPage) {
					friends.clear();
				}
				for (int i = 0; i < users.length(); i++) {
					JSONObject user = users.getJSONObject(i);
					AddressInfo addressInfo = new AddressInfo();
					// The fields map as follows: id to first name, gender to last name, status
					// text to email, name to city, and profile_image_url to zip.
					addressInfo.setFirstName(user.getString("id"));
					addressInfo.setLastName(user.getString("gender"));
					// A user without a "status" object gets an empty text.
					JSONObject status = user.optJSONObject("status");
					addressInfo.setEmail(status != null ? status.optString("text") : "");
					addressInfo.setCity(user.getString("name"));
					addressInfo.setZip(user.getString("profile_image_url"));
					friends.add(addressInfo);
				}

			}
			// Each call builds a new adapter over friends and rewires the list, so the views show
			// its current contents.
			initViews();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh(RefreshEvent refreshEvent) {
		if (!refreshing) {
			loadFriends(null,true);
		} else {
			ToastUtils.showToast(getApplicationContext(), "正在刷新中");
		}
	}

	@Override
	public void onLoadMore(RefreshEvent refreshEvent) {
		if (!refreshing) {
			// This does the same as onRefresh: the same page with the first flag true, so the list
			// is cleared and refilled.
			loadFriends(null,true);
		} else {
			ToastUtils.showToast(getApplicationContext(), "正在刷新中");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibohaoyou_activity);
		MyApplication.getInstance().pushActivity(this);
		// friends must exist before loadFriends, since initViews hands it to the adapter and
		// parseFriends clears and fills it.
		friends = new ArrayList<AddressInfo>();
		loadFriends(null,true);
	}
	
}
