// Stand-in for the Weibo SDK's WeiboShareSDK: a share answers the way the Weibo app does, by starting the app's activity for ACTION_SDK_REQ_ACTIVITY with the response in the intent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.List;

public class WeiboShareSDK {
	public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		// This stub ignores context and appKey, while the SDK ties the API to that app key.
		return new ShareApi();
	}

	private static class ShareApi implements IWeiboShareAPI {
		private boolean registered;

		public boolean registerApp() {
			registered = true;
			return true;
		}

		/** Needs registerApp() and a message with text or a picture; the answer goes to the app's activity for ACTION_SDK_REQ_ACTIVITY. */
		public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
			WeiboMultiMessage m = request.multiMessage;
			if (!registered || m == null || (m.imageObject == null && (m.textObject == null || TextUtils.isEmpty(m.textObject.text))))
				return false;
			// The SDK hands the request to the installed Weibo app; this stub answers success
			// (weibo_err 0) at once.
			Intent intent = new Intent(ACTION_SDK_REQ_ACTIVITY).setPackage(activity.getPackageName());
			List<ResolveInfo> targets = activity.getPackageManager().queryIntentActivities(intent, 0);
			if (targets.isEmpty())
				return false;
			intent.setClassName(activity.getPackageName(), targets.get(0).activityInfo.name)
					.putExtra("weibo_err", 0).putExtra("weibo_transaction", request.transaction);
			activity.startActivity(intent);
			return true;
		}

		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra("weibo_err"))
				return false;
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra("weibo_err", 2);
			response.errMsg = intent.getStringExtra("weibo_errstr");
			response.transaction = intent.getStringExtra("weibo_transaction");
			handler.onResponse(response);
			return true;
		}
	}
}
