/*
 * Starts QQ, Weibo and WeChat sign-in and fetches a signed-in user's avatar and nickname. The QQ
 * and Weibo login methods show a toast and hand the SDK a listener from this package:
 * QqLoginListener or WeiboLoginListener, which report the account id to a LoginCallback. The fetch
 * methods wrap an AuthInfoListener in QqUserListener or WeiboUserListener, which reduce the SDK
 * reply to an avatar URL and a nickname. The one-line methods at the end only forward to these.
 */
package cn.quanonix.fyj.utils;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public class AuthHelper {

	public static void loginQq(Activity act, Tencent qq, LoginCallback qqListener) {
		ToastUtils.showToast3(act, "正在启动QQ");
		// A still-valid session is logged out first so the login below opens a new one.
		if (qq!=null && qq.isSessionValid())
			qq.logout(act);
		qq.login(act, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
				new QqLoginListener(act, qqListener));
	}

	public static void loginWeibo(Context context, SsoHandler sso, LoginCallback sinaListener) {
		ToastUtils.showToast3(context, "正在启动微博");
		sso.authorize(new WeiboLoginListener(context, sinaListener));
	}
	
	public static void fetchWeiboUser(Oauth2AccessToken mAccessToken, UsersAPI mUsersAPI, AuthInfoListener authInfoListener) {
		// Without a valid token no request is made and the listener gets (null, "") at once, the
		// same result a failed request gives.
		if (mAccessToken != null && mAccessToken.isSessionValid()) {
			// The uid string must be numeric, or Long.parseLong throws NumberFormatException.
			mUsersAPI.show(Long.parseLong(mAccessToken.getUid()),
					new WeiboUserListener(authInfoListener));
		} else {
			authInfoListener.onUserInfo(null, "");
		}

	}

	public static void fetchQqUser(UserInfo qqUserInfo, AuthInfoListener authInfoListener) {
		qqUserInfo.getUserInfo(new QqUserListener(authInfoListener));
	}

	public static void loginWeChat(IWXAPI api) {
		// Only sends the authorization request with the user-info scope; nothing here receives
		// WeChat's reply.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_cn_quanonix_fyj";
		api.sendReq(req);
	}

	/**
	 * Aliases: each forwards its arguments unchanged to loginQq, loginWeibo, fetchQqUser,
	 * fetchWeiboUser or loginWeChat.
	 */
	public static void qqLogin(Activity act, Tencent qq, LoginCallback l) { loginQq(act, qq, l); }
	public static void loginByQq(Activity act, Tencent qq, LoginCallback l) { loginQq(act, qq, l); }
	public static void authWith(Activity act, Tencent qq, LoginCallback l) { loginQq(act, qq, l); }
	public static void weiboLogin(Context c, SsoHandler sso, LoginCallback l) { loginWeibo(c, sso, l); }
	public static void loginByWeibo(Context c, SsoHandler sso, LoginCallback l) { loginWeibo(c, sso, l); }
	public static void loginSina(Context c, SsoHandler sso, LoginCallback l) { loginWeibo(c, sso, l); }
	public static void authorize(Context c, SsoHandler sso, LoginCallback l) { loginWeibo(c, sso, l); }
	public static void authWith(Context c, SsoHandler sso, LoginCallback l) { loginWeibo(c, sso, l); }
	public static void getQqUserInfo(UserInfo u, AuthInfoListener l) { fetchQqUser(u, l); }
	public static void requestQqUserInfo(UserInfo u, AuthInfoListener l) { fetchQqUser(u, l); }
	public static void getWeiboUserInfo(Oauth2AccessToken t, UsersAPI api, AuthInfoListener l) { fetchWeiboUser(t, api, l); }
	public static void requestWeiboUserInfo(Oauth2AccessToken t, UsersAPI api, AuthInfoListener l) { fetchWeiboUser(t, api, l); }
	public static void loginWechat(IWXAPI api) { loginWeChat(api); }
}
