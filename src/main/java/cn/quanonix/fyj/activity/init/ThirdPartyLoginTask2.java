/*
 * Runs a QQ, Weibo or WeChat login for the first-start screen and then routes the user.
 * doInBackground sends the auth parameters to the server. On success, onPostExecute stores the
 * returned profile. A zero city value jumps straight into the main frame. Any other value fetches
 * the provider's avatar and nickname and passes them to the activity's loadHeadImage. That happens
 * directly for WeChat and through QqUserInfoCallback2 or WeiboUserInfoCallback2 otherwise. Without
 * a saved WeChat profile, the user goes to registration step three instead.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.model.ContactInfo2;
import cn.quanonix.fyj.model.NoticeInfo;
import cn.quanonix.fyj.utils.AuthHelper;
import cn.quanonix.fyj.utils.BdPushPrefs;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.WeiboAuth;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;

class ThirdPartyLoginTask2 extends
		AsyncTask<String, Void, ContactInfo2> {
	final FirstStartLoginActivity activity;
	/**
	 * The value 2 means QQ, 3 Weibo and 4 WeChat, matching the branches below. It is also sent to
	 * the server and selects where the avatar comes from.
	 */
	private int loginType;

	public ThirdPartyLoginTask2(FirstStartLoginActivity activity,
			int loginType) {
		this.activity = activity;
		this.loginType = loginType;
	}

	/**
	 * At least seven strings are required. Index 4 is never read because loginType is sent in that
	 * slot instead.
	 */
	protected ContactInfo2 loginThirdParty(String... params) {
		return activity.requestHelper.loginByAuthentication(params[0], params[1], params[2],
				params[3], String.valueOf(loginType), params[5], params[6]);
	}

	protected void handleLoginResult(ContactInfo2 result) {
		if (result == null) {
			ToastUtils.show(activity.getApplicationContext(),
					R.string.network_error);
		} else if (result.getCode() == 1) {

			// 保存个人信息
			UserInfoPrefs.saveUserInfo(activity.getApplicationContext(),
					result.getProvince(), result.getZip(),
					result.getNickname(), result.getAvatar(),
					result.getEmail(), result.getStreet(),
					result.getRealName(), result.getPhone());

			// The dialog stays up while the provider profile and avatar are fetched.
			activity.progressDialog.setMessage("正在获取头像");
			activity.progressDialog.show();

			// The city value must parse as an integer, or NumberFormatException is thrown. For
			// example, "0" skips the avatar path and opens FyjMainFrameActivity, while "12"
			// fetches the avatar.
			int cityAreaId = Integer.valueOf(result.getCity()).intValue();
			if (cityAreaId != 0) {
				// 根据登录类型从QQ、微博或已保存的微信信息获取头像和昵称
				if (loginType == 2) {
					UserInfo qqUserInfo = new UserInfo(
							activity.getApplicationContext(),
							activity.mTencent.getQQToken());
					AuthHelper.getQqUserInfo(qqUserInfo,
							new QqUserInfoCallback2(this));
				} else if (loginType == 3) {
					Oauth2AccessToken accessToken = WeiboAuth
							.readAccessToken(activity
									.getApplicationContext());
					UsersAPI mWeiboAuthAPI = new UsersAPI(
							activity.getApplicationContext(),
							"YOUR_WEIBO_APP_KEY", accessToken);
					AuthHelper
							.getWeiboUserInfo(accessToken, mWeiboAuthAPI,
									new WeiboUserInfoCallback2(
											this));
				} else if (loginType == 4) {
					// Reads the NoticeInfo stored under the key "wechat". Its icon serves as the
					// avatar URL and its title as the nickname.
					NoticeInfo accessToken = (NoticeInfo) SerializeUtils
							.getObject(activity.getApplicationContext(),
									"wechat");
					if (accessToken != null) {
						activity.loadHeadImage(accessToken.getIcon(),
								accessToken.getTitle());
					} else {
						activity.startActivity(new Intent(activity,
								RegisterThirdStepActiviyt.class));
						activity.finish();
					}
				}
			} else {
				Intent intent = new Intent();
				intent.putExtra("headurl", result.getEmail());
				intent.setClass(activity, FyjMainFrameActivity.class);

				// 三方登陆后直接跳转到主页时,这时应用推送总开关打开
				BdPushPrefs.saveSwitch(
						activity.getApplicationContext(), true);

				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			// A code other than 1 shows the server's message and leaves the user on the
			// first-start screen.
			ToastUtils.show(activity, result.getMessage());
		}
	}

	@Override
	protected ContactInfo2 doInBackground(String... params) {
		return loginThirdParty(params);
	}

	@Override
	protected void onPostExecute(ContactInfo2 result) {
		handleLoginResult(result);
	}
}
