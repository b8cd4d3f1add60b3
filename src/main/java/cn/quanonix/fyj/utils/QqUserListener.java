/*
 * Turns the QQ user-info reply into one AuthInfoListener call on every path: avatar and nickname
 * on success, (null, "") on cancel, error or a bad reply.
 */
package cn.quanonix.fyj.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserListener implements IUiListener {
    private final AuthInfoListener callback;

    QqUserListener(AuthInfoListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.onUserInfo(null, "");
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject json = new JSONObject(response.toString());
			// figureurl_qq_2 is required, so its absence ends in (null, ""); a missing nickname
			// only gives an empty string.
			String figureurl= json.getString("figureurl_qq_2");
            callback.onUserInfo(figureurl, json.optString("nickname"));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onUserInfo(null, "");
        }
    }

    @Override
    public void onError(UiError uiError) {
        callback.onUserInfo(null, "");
    }
}
