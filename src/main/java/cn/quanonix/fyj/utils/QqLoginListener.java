/*
 * Handles the QQ login reply: saves the token data via QqTokenKeeper, then reports the openid to a
 * LoginCallback.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginListener implements IUiListener {

	private Context context;
	private LoginCallback listener;

	public QqLoginListener(Context context, LoginCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Cancel and error are ignored, so the LoginCallback gets no call on those paths.
	 */
	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object response) {
		try {
			JSONObject jsonObject = new JSONObject(response.toString());
			QqTokenKeeper.getInstance(context).saveTokenInfo(context, jsonObject);
			// Token data is already saved here; a reply without openid throws JSONException, which
			// is printed and the callback skipped.
			String openid = jsonObject.getString("openid");
			listener.onOpenId(openid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(UiError error) {

	}

}
