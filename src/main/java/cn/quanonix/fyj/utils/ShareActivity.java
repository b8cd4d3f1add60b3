/*
 * Base activity that builds the QQ, Weibo and WeChat handles in onCreate and gives subclasses one
 * helper per share target. Weibo and WeChat helpers build a message, set the two statics and pass
 * the request on. QQ and Qzone helpers each hand a fresh QqShareListener to the QQ SDK, and on
 * success it shows a toast, reports experience through ShareEXP and calls the listener.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.quanonix.fyj.api.ServerApi;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享和第三方登录的基类：为子类创建QQ、微博、微信的SDK对象，并提供分享方法。
 * A Weibo or WeChat share finishes in another activity (SinaShareCompleteActivity, WXEntryActivity), so
 * its post id and listener wait in the statics postid and oncomplete until then; QQ answers here.
 */
public class ShareActivity extends FragmentActivity {
	/**
	 * Every Weibo or WeChat share overwrites this, so a second share started before the first
	 * reports back replaces the first one's id.
	 */
	public static String postid;
	/**
	 * This is set together with postid, and QQ and Qzone shares never touch it.
	 */
	public static ShareCompleteListener oncomplete;

	/**
	 * These three handles are set only in onCreate, so every helper below needs onCreate to have
	 * run.
	 */
	public Tencent mTencent;
	public SsoHandler mSsoHandler;
	public IWXAPI mIWXAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The QQ SDK gets the application context, while the Weibo and WeChat handles take the
		// activity itself.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		mSsoHandler = new SsoHandler(this, "YOUR_WEIBO_APP_KEY");
		mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	}

	/**
	 * 分享成功后增加经验: reports the shared post to updateShareExp for the logged-in user, off the
	 * main thread. api may be null, then a new ServerApi is used.
	 */
	public static void ShareEXP(ServerApi api, Context context, final String postid) {
		// The fallback lets callers without a ServerApi still report, as QqShareListener does by
		// passing null.
		final ServerApi server = api != null ? api : new ServerApi(context.getApplicationContext());
		// User info is read on the calling thread, and the worker only gets the resulting array.
		final String[] user = UserInfoPrefs.getUserInfo(context);
		// A bare thread keeps the network call off the main thread, and nothing waits for it or
		// sees its result.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// index 1 is the uid, index 0 the token
				server.updateShareExp(user[1], user[0], postid);
			}
		}).start();
	}

	/**
	 * Whether WeChat can take a request; if not, tells the user. type 2 is a login, any other a share.
	 */
	public boolean isWeixinReady(int type) {
		if (mIWXAPI.isWXAppInstalled())
			return true;
		// Any type other than 2, such as the 1 passed by share2Wx, gets the share wording.
		ToastUtils.showToast3(this, type == 2 ? "请先安装微信再登录" : "请先安装微信再分享");
		return false;
	}

	public void baseShare2Sina(String title, String url, String id, ShareCompleteListener listener, Bitmap image) {
		// A new Weibo share API is created and registered on every call instead of being kept like
		// the other handles.
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(this, "YOUR_SINA_APP_KEY");
		api.registerApp();
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = new TextObject();
		// The link goes inside the Weibo text, so title A and url B become "A B".
		message.textObject.text = title + " " + url;
		// Without an image the message is text only.
		if (image != null) {
			message.imageObject = new ImageObject();
			message.imageObject.setImageObject(image);
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds gives each request its own transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		// These are set before sendRequest, so an early reply already finds them.
		postid = id;
		oncomplete = listener;
		// Only a refused send shows a toast here, and success or cancel is reported later, outside
		// this method.
		if (!api.sendRequest(this, request))
			ToastUtils.showToast3(this, "分享失败");
	}

	public void baseShare2QQ(String title, String url, String id, ShareCompleteListener listener, String imageUrl) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1); // 图文分享
		params.putString("title", title);
		params.putString("targetUrl", url);
		params.putString("imageUrl", imageUrl);
		// The result comes back to a new QqShareListener, so the id and listener travel with this
		// request instead of through the statics.
		mTencent.shareToQQ(this, params, new QqShareListener(id, listener));
	}

	public void shareToQQzone(String title, String url, String id, ShareCompleteListener listener, ArrayList<String> imageUrls) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1); // 图文分享
		params.putString("title", title);
		params.putString("targetUrl", url);
		// Qzone takes a list of image URLs under imageUrl, unlike the single string used for QQ.
		params.putStringArrayList("imageUrl", imageUrls);
		mTencent.shareToQzone(this, params, new QqShareListener(id, listener));
	}

	public void baseShare2WxFriend(String title, String url, String id, ShareCompleteListener listener, Bitmap thumb) {
		// The session scene sends the page to a single chat.
		share2Wx(title, url, id, listener, thumb, SendMessageToWX.Req.WXSceneSession);
	}

	public void baseShare2WxMonment(String title, String url, String id, ShareCompleteListener listener, Bitmap thumb) {
		// The timeline scene posts the page to Moments.
		share2Wx(title, url, id, listener, thumb, SendMessageToWX.Req.WXSceneTimeline);
	}

	private void share2Wx(String title, String url, String id, ShareCompleteListener listener, Bitmap thumb, int scene) {
		// When WeChat is missing the method returns after the toast, so postid and oncomplete keep
		// their old values.
		if (!isWeixinReady(1))
			return;
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
		message.title = title;
		// The title doubles as the description.
		message.description = title;
		if (thumb != null)
			message.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// "webpage" plus the current milliseconds gives each request its own transaction id.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = scene;
		postid = id;
		oncomplete = listener;
		mIWXAPI.sendReq(req);
	}

	/**
	 * QQ分享结果：成功时增加经验并通知listener
	 */
	private class QqShareListener implements IUiListener {
		/**
		 * Both values are held per request, so overlapping QQ shares each report their own post.
		 */
		private final String id;
		private final ShareCompleteListener listener;

		QqShareListener(String id, ShareCompleteListener listener) {
			this.id = id;
			this.listener = listener;
		}

		@Override
		public void onComplete(Object response) {
			// Success runs in this order: toast, then the experience report, then the listener if
			// one was given.
			ToastUtils.showToast3(ShareActivity.this, "分享成功");
			// Passing null makes ShareEXP build its own ServerApi from this activity's application
			// context.
			ShareEXP(null, ShareActivity.this, id);
			if (listener != null)
				listener.onComplete();
		}

		@Override
		public void onError(UiError error) {
			// Errors and cancels only show a toast, so the listener is not called and no
			// experience is added.
			ToastUtils.showToast3(ShareActivity.this, "分享失败");
		}

		@Override
		public void onCancel() {
			ToastUtils.showToast3(ShareActivity.this, "取消分享");
		}
	}
}
