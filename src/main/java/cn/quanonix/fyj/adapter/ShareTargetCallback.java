package cn.quanonix.fyj.adapter;

import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ShareCallback;

/**
 * Handles the target picked in the share dialog by calling the matching share method on the
 * adapter's context, which must be a ShareActivity or the cast throws ClassCastException. Each
 * call gets the post title, a page URL ending in the post id plus ".html", the post id, and a
 * PraiseCountCallback that adds one to the row's count when the share completes.
 */
class ShareTargetCallback implements ShareCallback {

	final ShareClickListener parent;
	
	
	ShareTargetCallback(ShareClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onWechatCircleShare() {
		((ShareActivity) parent.adapter.context).baseShare2WxMonment(parent.title,
				"http://share.example/fengyoujing/showpost/" + parent.postId + ".html", parent.postId, new PraiseCountCallback(parent.adapter,
						parent.iconView, parent.countView, parent.position), parent.thumbnail);
	}

	@Override
	public void onWechatFriendShare() {
		((ShareActivity) parent.adapter.context).baseShare2WxFriend(parent.title,
				"http://share.example/fengyoujing/showpost/" + parent.postId + ".html", parent.postId, new PraiseCountCallback(parent.adapter,
						parent.iconView, parent.countView, parent.position), parent.thumbnail);
	}

	@Override
	public void onSinaShare() {
		((ShareActivity) parent.adapter.context).baseShare2Sina(parent.title,
				"http://share.example/fengyoujing/showpost/" + parent.postId + ".html", parent.postId, new PraiseCountCallback(parent.adapter,
						parent.iconView, parent.countView, parent.position), parent.thumbnail);
	}

	@Override
	public void onQqShare() {
		((ShareActivity) parent.adapter.context).baseShare2QQ(parent.title,
				"http://share.example/fengyoujing/showpost/" + parent.postId + ".html", parent.postId, new PraiseCountCallback(parent.adapter, parent.iconView,
						parent.countView, parent.position), parent.content);
	}
}
