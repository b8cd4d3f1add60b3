/*
 * Shows a full-screen translucent share dialog built from share_layout_person. Each target button
 * gets a listener that calls the matching ShareCallback method and then dismisses the dialog. The
 * cancel button and the view with id white only dismiss it.
 */
package cn.quanonix.fyj.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.quanonix.fyj.R;

/**
 * 分享功能辅助类(对话框)
 *
 */
public class ShareDialogHelper {

	/**
	 * callback is not null-checked here or in the listeners, so it must be non-null before any
	 * share button is tapped.
	 */
	public static void showShareDialog(Context context, final ShareCallback callback) {
		final Dialog dlg = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dlg.setContentView(R.layout.share_layout_person);

		View shareSina = dlg.findViewById(R.id.btn_share_sina);//新浪微博
		View shareQq = dlg.findViewById(R.id.btn_share_qq);//qq
		View shareWxFriend = dlg.findViewById(R.id.btn_share_wechat_friend);//微信好友
		View shareWxQZ = dlg.findViewById(R.id.btn_share_wechat_circle);//朋友圈
		Button cancel = (Button) dlg.findViewById(R.id.cancl);//取消

		dlg.findViewById(R.id.white).setOnClickListener(new DismissDialogListener(dlg));
		shareSina.setOnClickListener(new ShareSinaListener(callback,dlg));
		shareQq.setOnClickListener(new ShareQqListener(callback,dlg));
		shareWxFriend.setOnClickListener(new ShareWechatFriendListener(callback,dlg));
		shareWxQZ.setOnClickListener(new ShareWechatCircleListener(callback,dlg));
		cancel.setOnClickListener(new CancelClickListener(dlg));

		dlg.show();
	}
}
