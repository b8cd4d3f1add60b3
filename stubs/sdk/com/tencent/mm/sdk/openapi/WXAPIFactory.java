// Stand-in for the WeChat SDK's WXAPIFactory: requests are answered the way the WeChat app does, by starting the app's wxapi.WXEntryActivity with the response in the intent, without network.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	/** The WeChat account signed in on this device: a sign-in answers as this user. */
	public static int userNumber = 1;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApi(context, appId);
	}

	private static class WXApi implements IWXAPI {
		private final Context context;
		private final String appId;

		WXApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		private Intent entryIntent() {
			String pkg = context.getPackageName();
			return new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
		}

		/** WeChat can answer only when the app declares its wxapi.WXEntryActivity. */
		public boolean isWXAppInstalled() {
			return context.getPackageManager().resolveActivity(entryIntent(), 0) != null;
		}

		/** A sign-in is answered with the auth code "<appid>-<n>-<millis>"; a share with a web page is answered as sent. */
		public boolean sendReq(BaseReq req) {
			BaseResp resp;
			if (req instanceof SendAuth.Req) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = appId + "-" + userNumber + "-" + System.currentTimeMillis();
				auth.state = ((SendAuth.Req) req).state;
				resp = auth;
			} else if (req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).message != null
					&& ((SendMessageToWX.Req) req).message.mediaObject != null) {
				resp = new BaseResp();
			} else {
				return false;
			}
			if (!isWXAppInstalled())
				return false;
			// Every answer is ERR_OK and none waits for the user; WeChat can also answer with a
			// cancel or a denial.
			resp.errCode = BaseResp.ErrCode.ERR_OK;
			resp.transaction = req.transaction;
			Bundle extras = new Bundle();
			resp.toBundle(extras);
			context.startActivity(entryIntent().putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null || !extras.containsKey("wx_type"))
				return false;
			BaseResp resp = extras.getInt("wx_type") == SendAuth.COMMAND_SENDAUTH ? new SendAuth.Resp(extras) : new BaseResp();
			resp.fromBundle(extras);
			// Only onResp is ever called; the SDK also hands WeChat's own requests to onReq.
			handler.onResp(resp);
			return true;
		}
	}
}
