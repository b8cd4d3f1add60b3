/*
 * Third-party login task. doInBackground calls loginByAuthentication on the activity's request
 * helper, and onPostExecute handles the reply on the UI thread. On code 1 it saves the returned
 * user data. A city value of 0 calls ScreenUtils.loginEasemob and opens FyjMainFrameActivity. Any
 * other value shows the progress dialog and fetches user info for login type 2 (QQ), 3 (Weibo) or
 * 4 (WeChat), which is sent back through onAuthResult.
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
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.WeiboAuth;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;

class ThirdPartyLoginTask extends AsyncTask<String, Void, ContactInfo2> {
	final MainLoginActivity activity;
	private int loginType;

	public ThirdPartyLoginTask(MainLoginActivity activity, int loginType) {
		this.activity = activity;
		this.loginType = loginType;
	}

	@Override
	protected ContactInfo2 doInBackground(String... params) {
		// params[4] is never read; the login type from the constructor is sent in its place as a
		// string, so callers pass seven strings.
		return activity.requestHelper.loginByAuthentication(params[0], params[1], params[2], params[3], loginType + "",
				params[5], params[6]);
	}

	@Override
	protected void onPostExecute(ContactInfo2 contact) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}

		if (contact == null) {
			ToastUtils.showToast(activity, R.string.network_error);
		} else {
			// Any code other than 1 shows the server's message as a toast.
			if (contact.getCode() == 1) {
				UserInfoPrefs.saveUserInfo(activity.getApplicationContext(), contact.getProvince(), contact.getZip(),
						contact.getNickname(), contact.getAvatar(), contact.getEmail(), contact.getStreet(),
						contact.getRealName(), contact.getPhone());

				// Integer.valueOf throws if the city value is not numeric.
				int city = Integer.valueOf(contact.getCity());

				if (city == 0) {
					ScreenUtils.loginEasemob(activity.requestHelper);

					Intent intent = new Intent();
					// The email value is handed on as the "headurl" extra for the next screen.
					intent.putExtra("headurl", contact.getEmail());

					intent.setClass(activity, FyjMainFrameActivity.class);

					BdPushPrefs.saveSwitch(activity.getApplicationContext(), true);

					activity.startActivity(intent);
					activity.finish();
				} else {
					// The dialog was dismissed above, so it is shown again here while user info
					// loads.
					activity.progressDialog.setMessage("正在获取头像");
					activity.progressDialog.show();

					if (loginType == 2) {
						UserInfo qqUserInfo = new UserInfo(activity, activity.mTencent.getQQToken());
						AuthHelper.getQqUserInfo(qqUserInfo, new QqUserInfoCallback(this));
					} else if (loginType == 3) {
						Oauth2AccessToken weiboToken = WeiboAuth.getToken(activity);
						UsersAPI usersAPI = new UsersAPI(activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY",
								weiboToken);

						AuthHelper.getWeiboUserInfo(weiboToken, usersAPI, new WeiboUserInfoCallback(this));
					} else if (loginType == 4) {
						// For WeChat, data is read from a NoticeInfo saved under "wechat", and its
						// icon and title go to onAuthResult in that order. Without saved data, the
						// task opens RegisterThirdStepActiviyt and closes the login screen.
						NoticeInfo notice = (NoticeInfo) SerializeUtils.getObject(activity.getApplicationContext(),
								"wechat");
						if (notice != null) {
							activity.onAuthResult(notice.getIcon(), notice.getTitle());
						} else {
							activity.startActivity(new Intent(activity, RegisterThirdStepActiviyt.class));
							activity.finish();
						}
					}
				}
			} else {
				ToastUtils.showToast(activity, contact.getMessage());
			}
		}
	}
}
