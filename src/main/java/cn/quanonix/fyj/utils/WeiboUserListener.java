/*
 * Turns a Weibo user-info reply into one AuthInfoListener call: the large avatar URL and the name
 * when the reply parses to a User, otherwise (null, "").
 */
package cn.quanonix.fyj.utils;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

class WeiboUserListener implements RequestListener {
    private final AuthInfoListener callback;

    WeiboUserListener(AuthInfoListener callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String string) {
        // A null or empty reply skips parsing and falls through to (null, "").
        if (!TextUtils.isEmpty(string)) {
            User user = User.parse(string);
            if (user != null) {
                callback.onUserInfo(user.avatar_large, user.name);
                return;
            } else {
                callback.onUserInfo(null, "");
                return;
            }
        }
        callback.onUserInfo(null, "");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // Request failures give the same (null, "") as an unusable reply.
        callback.onUserInfo(null, "");
    }
}
