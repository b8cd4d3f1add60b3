/*
 * Runs the invite-friends screen: it loads the reward list on start and lets the user submit an
 * inviter ID or invite through Weibo, contacts, QQ or WeChat. onCreate reads user and channel
 * values from the stored user info before building ServerApi, so both background tasks have what
 * they need. FriendListLoadTask and InviteSubmitTask read the package-private api, list, field and
 * button members directly and write friends and adapter back. Both loads check connectivity first
 * and show the network error instead of starting when offline.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.adapter.FriendListAdapter;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class YaoQingHaoYouActivity extends ShareActivity implements View.OnClickListener {
	private View backButton;
	private View detailLayout;
	private RelativeLayout weiboLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout qqLayout;
	private RelativeLayout weixinLayout;
	ServerApi api;
	ArrayList friends;
	FriendListAdapter adapter;
	EditText inviterIdEdit;
	Button confirmButton;

	private String userId;

	private String inviterId;
	ListView awardListView;
	private TextView idText;

	private String channelId;

	private String userName;
	private AsyncTask friendsTask;

	private AsyncTask inviteTask;
	private int pageIndex = 1;
	private Tencent tencent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		
		// Entry 0 of the stored user info serves as the user ID and entry 1 as the channel; both
		// are sent to the server in the order channel, user.
		userId = UserInfoPrefs.getUserInfo(this)[0];
		channelId = UserInfoPrefs.getUserInfo(this)[1];
		userName = UserInfoPrefs.getUserInfo(this)[1];
		setContentView(R.layout.yaoqing_haoyou);
		MyApplication.getInstance().pushActivity(this);
		api = new ServerApi(this);
		initViews();
		loadFriends();
	}

	private void initViews() {
		inviterIdEdit = (EditText) findViewById(R.id.yaoqingren_id_et);
		// This value is read before the user can type anything; submitInvite reads the field again
		// before sending.
		inviterId = inviterIdEdit.getText().toString().trim();
		confirmButton = (Button) findViewById(R.id.queren_yaoqingren_id_btn);
		backButton = findViewById(R.id.left_cancle_image);
		detailLayout = findViewById(R.id.yaoqing_xiangqing_layout);
		weiboLayout = (RelativeLayout) findViewById(R.id.yaoqing_weibo_layout);
		contactLayout = (RelativeLayout) findViewById(R.id.yaoqing_tongxunlu_layout);
		qqLayout = (RelativeLayout) findViewById(R.id.yaoqing_QQ_layout);
		weixinLayout = (RelativeLayout) findViewById(R.id.yaoqing_weixin_layout);

		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);

		idText = (TextView) findViewById(R.id.fengyou_id_tv);
		// Entry 8 of the stored user info is shown here, and this text also becomes part of the QQ
		// and WeChat share messages.
		idText.setText(UserInfoPrefs.getUserInfo(this)[8]);
		awardListView = (ListView) findViewById(R.id.yaoqing_haoyou_jiangli_list);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			submitInvite();
		} else if (v == backButton) {
			finish();
		} else if (v == detailLayout) {
			startActivity(new Intent(this, YaoQingXiangQingActivity.class));
		} else if (v == weiboLayout) {
			startActivity(new Intent(this, WeiboHaoyouActivity.class));
		} else if (v == contactLayout) {
			startActivity(new Intent(this, ContactListActivity.class));
		} else if (v == qqLayout) {
			shareToQq();
		} else if (v == weixinLayout) {
			shareToWeixin();
		}
	}

	private void shareToQq() {
		// The QQ share gets the ID text and the download page, and null for its last three
		// arguments.
		baseShare2QQ("我的疯游ID：" + idText.getText().toString(), "http://invite.example/fengyoujing/inviteDownload.html", null, null, null);
	}

	private void shareToWeixin() {
		// The WeChat share also attaches the share_icon drawable, decoded into a bitmap.
		baseShare2WxFriend("我的疯游ID：" + idText.getText().toString(), "http://invite.example/fengyoujing/inviteDownload.html", null, null, BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
	}

	
	private void loadFriends(){
		if (!ScreenUtils.isNetworkConnected(this)) {
			ToastUtils.showToast2(this, R.string.network_error);
		} else {
			// Parameters go as channel then user ID, the order FriendListLoadTask passes them on
			// to getInviteTask.
			friendsTask = new FriendListLoadTask(this).execute(new String[]{channelId, userId});
		}
	}
	
	private void submitInvite() {
		if (!ScreenUtils.isNetworkConnected(this)) {
			ToastUtils.showToast2(this, R.string.network_error);
		} else {
			// Trimmed, so leading and trailing spaces are not sent; an empty ID is still
			// submitted.
			inviterId = inviterIdEdit.getText().toString().trim();
			inviteTask = new InviteSubmitTask(this).execute(new String[]{channelId, userId, inviterId});
		}
	}
}
