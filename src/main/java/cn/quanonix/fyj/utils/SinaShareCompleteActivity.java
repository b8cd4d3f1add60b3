/*
 * Receives the result of a Weibo share. It creates and registers the share API in onCreate and
 * hands the launching intent to it. The SDK then calls onResponse, which reports success or shows
 * a toast and then closes the activity.
 */
package cn.quanonix.fyj.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class SinaShareCompleteActivity extends Activity implements IWeiboHandler.Response {
	private IWeiboShareAPI shareApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareApi = WeiboShareSDK.createWeiboAPI(this,
				"YOUR_SINA_APP_KEY");
		shareApi.registerApp(); // 将应用注册到微博客户端

		// onResume also passes the intent on at each resume, so a recreated activity hands it over
		// both here and there.
		if (savedInstanceState != null)
			shareApi.handleWeiboResponse(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (shareApi != null)
			shareApi.handleWeiboResponse(getIntent(), this);
	}

	@Override
	public void onResponse(BaseResponse response) {
		// Codes other than 0, 1 and 2 show nothing, but finish still runs.
		switch (response.errCode) {
		case 0:
			// On success the share is reported through ShareActivity with its stored post id before
			// the completion listener, which may be null, is called.
			ShareActivity.ShareEXP(null, this,ShareActivity.postid);
			if (ShareActivity.oncomplete!=null) {
				ShareActivity.oncomplete.onComplete();
			}
			
			break;
		case 1:
			Toast.makeText(getApplicationContext(), "取消分享",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(getApplicationContext(), "分享失败",
					Toast.LENGTH_LONG).show();
			break;
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		shareApi.handleWeiboResponse(getIntent(), this);
	}
}
