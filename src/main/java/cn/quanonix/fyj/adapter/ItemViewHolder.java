/*
 * Caches the views of one message row so that MessageListAdapter.getView looks them up once per
 * inflated row and then reuses them through the row view's tag.
 */
package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

class ItemViewHolder {
	final MessageListAdapter messageListAdapter;
	CircleImageView avatar; // 用户头像
	ImageView newMarker; // 消息通知标识
	TextView nameText; // 用户名称
	TextView timeText; // 消息时间
	TextView actionText; // 用户动作
	TextView replyText; // 其他用户
	TextView contentText; // 消息内容
	TextView systemText; // 系统消息
	TextView postText;
	RelativeLayout middleLayout;
	ImageView smallImage1;// 左边预览图
	ImageView smallImage2;// 右边预览图
	TextView moreText;
	/**
	 * The constructor only allocates the two slots; getView fills index 0 with smallImage1 and
	 * index 1 with smallImage2.
	 */
	ImageView[] smallImages;// 小预览图集合

	ItemViewHolder(MessageListAdapter messageListAdapter) {
		this.messageListAdapter = messageListAdapter;
		smallImages = new ImageView[2];
	}
}
