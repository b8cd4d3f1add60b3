/*
 * After Weibo authorization returns an openid, marks Weibo as chosen, a flag SendPostTask reads
 * when sharing, and shows the selected button image.
 */
package cn.quanonix.fyj.activity.wanba;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.LoginCallback;
import cn.quanonix.fyj.utils.ToastUtils;

//微博分享，授权回调
class WeiboLoginCallback implements LoginCallback {

	final FaTieActivity activity;

	WeiboLoginCallback(FaTieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpenId(String openid) {
		ToastUtils.showToast(activity, "授权成功");
		activity.weiboSelected = true;
		activity.sendToWeiboBtn.setBackgroundResource(R.drawable.weibo_selected_icon);
	}
}
