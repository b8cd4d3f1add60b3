/*
 * Screen for linking and unlinking a phone number and QQ, Weibo and WeChat accounts. initViews
 * reads each stored credential to set a bound flag and the button image. It then hides some
 * entries based on how the stored user's getLikes() compares with typeNormal and typeSocial.
 * Tapping QQ, Weibo or WeChat toggles that account: when bound, its stored credentials are
 * cleared; when not, the matching AuthHelper login starts. authReceiver is registered in onResume
 * and unregistered in onDestroy.
 */
package cn.quanonix.fyj.activity.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.QqTokenKeeper;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.WeiboAuth;
import cn.quanonix.fyj.utils.WechatAuthManager;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.tauth.Tencent;

/**
 * 用户绑定、解绑
 */
public class UserBindActivity extends ShareActivity implements View.OnClickListener {
	private View leftLayout;
	private Button phoneButton;
	Button sinaButton;
	Button wechatButton;
	Button qzoneButton;
	boolean sinaBound;
	boolean wechatBound;
	boolean qqBound;
	private boolean phoneBound;
	private TextView phoneNumberText;
	private final int typeNormal = 2;
	private final int typeSocial = 3;
	/**
	 * Created with the activity, so it exists before the first onResume registers it for the
	 * action added in registerAuthReceiver.
	 */
	BroadcastReceiver authReceiver = new WechatAuthReceiver(this);


	/**
	 * 隐藏手机号中间四位
	 */
	private String maskPhone(String phone) {
		try {
			// For 13800001111 this gives 138****1111. A string shorter than 7 characters makes
			// substring throw, and it is returned unchanged.
			phone = phone.substring(0, 3) + "****" + phone.substring(7);
		} catch (IndexOutOfBoundsException e) {
		}
		return phone;
	}

	private void initViews() {
		ImageView cancleImageView = (ImageView) findViewById(R.id.cancle_image);
		cancleImageView.setImageResource(R.drawable.title_cancle_image);
		((TextView) findViewById(R.id.title_left_text)).setText(R.string.bind_account);
		leftLayout = findViewById(R.id.toplayout_left);
		phoneButton = (Button) findViewById(R.id.btn_phone);
		sinaButton = (Button) findViewById(R.id.btn_sina);
		wechatButton = (Button) findViewById(R.id.btn_wechat);
		qzoneButton = (Button) findViewById(R.id.btn_qzone);
		phoneNumberText = (TextView) findViewById(R.id.user_bind_pho_number);

		String mobile = UserInfoPrefs.getPhoneNumber(getApplicationContext());
		// An empty stored number means no phone is bound, and the phone button is made invisible;
		// bindPhone only acts when phoneBound is true.
		if (!mobile.equals("")) {
			phoneBound = true;
			phoneNumberText.setText(maskPhone(mobile));
			phoneNumberText.setVisibility(View.VISIBLE);
		} else {
			phoneButton.setVisibility(View.INVISIBLE);
		}
		String[] infoArray = QqTokenKeeper.getInstance(this).getTokenInfo(this);
		// Each credential source counts as bound when its checked field is non-empty; a bound
		// account gets the unbind image.
		if (!infoArray[0].equals("")) {
			qqBound = true;
			qzoneButton.setBackgroundResource(R.drawable.jiechubangding_icon);
		}
		Oauth2AccessToken token = WeiboAuth.getAccessToken(this);
		if (!token.getUid().equals("")) {
			sinaBound = true;
			sinaButton.setBackgroundResource(R.drawable.jiechubangding_icon);
		}
		// WeChat is clickable only when isWeixinReady(2) returns true; the bound check below runs
		// either way.
		wechatButton.setClickable(isWeixinReady(2));
		wechatBound = !WechatAuthManager.getAuthInfo(this)[0].equals("") ? true : false;
		if (wechatBound) {
			wechatButton.setBackgroundResource(R.drawable.jiechubangding_icon);
		} else {
			wechatButton.setBackgroundResource(R.drawable.bangding_icon);
		}
		ProductInfo user = (ProductInfo) SerializeUtils.getObject(this, "users");
		
		// 根据登录方式隐藏对应的绑定入口
		if(user != null){
			// With typeNormal, the QQ and phone entries are hidden and the number is removed from
			// the layout; with typeSocial, only Weibo is hidden; any other value, or a missing
			// user, hides nothing.
			if(user.getLikes() == typeNormal){
				qzoneButton.setVisibility(View.INVISIBLE);
				phoneButton.setVisibility(View.INVISIBLE);
				phoneNumberText.setVisibility(View.GONE);
			}else if(user.getLikes() == typeSocial){
				sinaButton.setVisibility(View.INVISIBLE);
			}
		}
		
		leftLayout.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
	}

	/**
	 * 注册微信认证回调接收器
	 */
	private void registerAuthReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.quanonix.fyj.wechat.auth");
		registerReceiver(authReceiver, filter);
	}

	private void bindPhone() {
		if (phoneBound) {
			Intent intent = new Intent(this, BindPhoneActivity.class);
			// phoneBound is already true here, so the first title is the one chosen.
			intent.putExtra("title", phoneBound ? "修改手机号" : "绑定手机号");
			// Request code 1; the result is handled in onActivityResult, where result code 1
			// carries the new number.
			startActivityForResult(intent, 1);
		}
	}

	private void toggleQq() {
		if (qqBound) {
			QqTokenKeeper.getInstance(this).logout(this, (Tencent) null);
			// The flag and image flip right away on unbind. The login branch does not touch them
			// here and hands this activity to QqBindListener instead.
			qqBound = !qqBound;
			qzoneButton.setBackgroundResource(R.drawable.bangding_icon);
			Toast.makeText(this, "如需要绑定其他qq，建议与手机QQ中账号保持一致", Toast.LENGTH_LONG).show();
		} else {
			AuthHelper.loginQq(this, mTencent, new QqBindListener(this));
		}
	}

	private void toggleSina() {
		if (sinaBound) {
			WeiboAuth.clearAccessToken(this);
			sinaBound = !sinaBound;
			sinaButton.setBackgroundResource(R.drawable.bangding_icon);
		} else {
			// As with QQ, a successful bind is not recorded in this method; SinaBindListener
			// receives this activity.
			AuthHelper.loginSina(this, mSsoHandler, new SinaBindListener(this));
		}
	}

	private void toggleWechat() {
		if (wechatBound) {
			WechatAuthManager.clearAuthInfo(getApplicationContext());
			wechatBound = !wechatBound;
			wechatButton.setBackgroundResource(R.drawable.bangding_icon);
		} else {
			// No callback is passed here; the WeChat-specific hook in this class is authReceiver.
			AuthHelper.loginWechat(mIWXAPI);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1:
			// Result code 1 is expected to come with an Intent holding the new number in "phone",
			// which is masked the same way as the stored one.
			phoneNumberText.setText(maskPhone(data.getStringExtra("phone")));
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		} else if (v == phoneButton) {
			bindPhone();
		} else if (v == qzoneButton) {
			toggleQq();
		} else if (v == sinaButton) {
			toggleSina();
		} else if (v == wechatButton) {
			toggleWechat();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userbind_activity);
		MyApplication.getInstance().pushActivity(this);
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(authReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerAuthReceiver();
	}
}
