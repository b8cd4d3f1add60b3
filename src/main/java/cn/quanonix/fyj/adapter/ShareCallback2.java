/*
 * Receives the share target chosen in the share dialog and forwards the share to the hosting
 * ShareActivity. It passes the title, a share-page URL built from the post id and the post id
 * itself. Each call builds a new CountIncrementCallback from the listener's captured views and
 * position, so the row's share count rises once the share completes. The owner's context must be a
 * ShareActivity, or the cast fails.
 */
package cn.quanonix.fyj.adapter;

import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ShareCallback;

class ShareCallback2 implements ShareCallback {
    final ShareClickListener2 listener;

    ShareCallback2(ShareClickListener2 shareClickListener2) {
        this.listener = shareClickListener2;
    }

    @Override
    public void onWechatCircleShare() {
        // The URL path ends with the post id followed by ".html"; the same form is used for every
        // target.
        String url = "http://share.example/posts/showpost/" + listener.postId + ".html";
        ((ShareActivity) listener.owner.context).baseShare2WxMonment(listener.title, url, listener.postId,new CountIncrementCallback(listener.owner, listener.iconView, listener.countText, listener.position), listener.thumbnail);
    }

    @Override
    public void onWechatFriendShare() {
    	String url = "http://share.example/posts/showpost/" + listener.postId + ".html";
        ((ShareActivity) listener.owner.context).baseShare2WxFriend(listener.title, url, listener.postId,new CountIncrementCallback(listener.owner, listener.iconView, listener.countText, listener.position), listener.thumbnail);
    }

    @Override
    public void onSinaShare() {
    	String url = "http://share.example/posts/showpost/" + listener.postId + ".html";
        ((ShareActivity) listener.owner.context).baseShare2Sina(listener.title, url, listener.postId, new CountIncrementCallback(listener.owner, listener.iconView, listener.countText, listener.position),
                listener.thumbnail);
    }

    @Override
    public void onQqShare() {
    	// The QQ share gets the image URL, while the other three targets get the bitmap thumbnail.
    	String url = "http://share.example/posts/showpost/" + listener.postId + ".html";
        ((ShareActivity) listener.owner.context).baseShare2QQ(listener.title, url, listener.postId, new CountIncrementCallback(listener.owner, listener.iconView, listener.countText, listener.position),
                listener.imageUrl);
    }

}
