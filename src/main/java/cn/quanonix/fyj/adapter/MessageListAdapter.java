/*
 * Renders a list of user messages, each cast to DownloadInfo, into rows whose layout depends on
 * the item's getTotal code from 1 to 10. getView inflates a row once, caches its views in an
 * ItemViewHolder stored as the view's tag, and takes that holder back from the tag when a row is
 * recycled. Every call sets the avatar, name and time, plus per-type text, emoticon content and up
 * to two preview images. It then tags the avatar with the row position. MessageAvatarClickListener
 * reads that tag and the package-visible activity and items fields to open the sender's profile.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.DownloadInfo;
import cn.quanonix.fyj.model.ReaderSettings;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so MessageAvatarClickListener can start activities from it; here it also
	 * supplies string and color resources and the context for emoticon rendering.
	 */
	Activity activity;
	/**
	 * Raw list whose elements getView and MessageAvatarClickListener cast to DownloadInfo; an
	 * element of any other type throws ClassCastException when its row is drawn or its avatar
	 * tapped.
	 */
	List items;
	/**
	 * Holds the emoticon-rendered content of the row drawn most recently; getView overwrites it
	 * before reading it, so no value carries over between rows.
	 */
	Spannable smileText;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list appear once the
	 * adapter is told to refresh.
	 */
	public MessageListAdapter(Activity act, List objects) {
		inflater = LayoutInflater.from(act);
		activity = act;
		items = objects;
	}

	/**
	 * 设置帖子的预览图显示与隐藏
	 * @param size
	 * @param imageOne
	 * @param imageTwo
	 * @param textView
	 */
	public void setPreviewVisibility(int size, ImageView imageOne, ImageView imageTwo,
			TextView textView) {
		// Maps an image count to visibility. 1 shows only the first image. 2 shows both images and
		// makes the text INVISIBLE, so it still takes space. 3 shows all three. Any other value, 0
		// or 4 included, hides all three with GONE. Callers pass 3 for every count above two, so
		// moreText appears whenever there are more than two images.
		switch (size) {
		case 1:
			imageOne.setVisibility(View.VISIBLE);
			imageTwo.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
			break;
		case 2:
			imageOne.setVisibility(View.VISIBLE);
			imageTwo.setVisibility(View.VISIBLE);
			textView.setVisibility(View.INVISIBLE);
			break;
		case 3:
			imageOne.setVisibility(View.VISIBLE);
			imageTwo.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			break;
		default:
			imageOne.setVisibility(View.GONE);
			imageTwo.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public int getCount() {
		// The row count is read live from the list on each call.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the message; code that needs the message
		// reads items directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the row slot, not the message in it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on every call; it is replaced by the tagged one when convertView
		// is recycled.
		ItemViewHolder holder = new ItemViewHolder(this);
		if (convertView == null) {
			// With a null parent, the layout parameters of the row's XML root are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.yonghuxiaoxi_listview_item, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.touxiang_image);
			holder.newMarker = (ImageView) convertView.findViewById(R.id.new_xiaoxi_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.yonghuming_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.shijian_text);
			holder.actionText = (TextView) convertView.findViewById(R.id.yonghu_dongzuo_text);
			holder.replyText = (TextView) convertView.findViewById(R.id.qita_yonghu_text);
			holder.contentText = (TextView) convertView.findViewById(R.id.tieba_neirong_text);
			holder.systemText = (TextView) convertView.findViewById(R.id.xitong_tieba_neirong_text);
			holder.postText = (TextView) convertView.findViewById(R.id.detiezi_text);
			holder.middleLayout = (RelativeLayout) convertView
					.findViewById(R.id.middle_layout);
			holder.smallImage1 = (ImageView) convertView.findViewById(R.id.small_image_1);
			holder.smallImage2 = (ImageView) convertView.findViewById(R.id.small_image_2);
			holder.moreText = (TextView) convertView.findViewById(R.id.gengduo_text);
			// Fills the array allocated in the ItemViewHolder constructor so the two previews can
			// also be reached by index.
			holder.smallImages[0] = holder.smallImage1;
			holder.smallImages[1] = holder.smallImage2;
			// Storing the holder on the view lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			// A recycled row still shows the previous message's text and visibilities. Each case
			// below therefore sets the views it relies on, and any view a case leaves alone keeps
			// its old state.
			holder = (ItemViewHolder) convertView.getTag();
		}

		// 显示头像
		ImageLoaderHelper.displayAvatarWithListener(
				holder.avatar,
				((DownloadInfo) items.get(position)).getHash());
		// The border width is set on every bind; the final color comes from
		// ScreenUtils.getBorderColor, using the item's getSize value and the activity.
		holder.avatar.setBorderWidth(3);
		holder.avatar.setBorderColor(Color.parseColor(activity
				.getString(R.color.user_head_one_border)));
		holder.avatar.setBorderColor(ScreenUtils.getBorderColor(((DownloadInfo) items.get(position)).getSize(), activity));

		// The type code from getTotal picks the layout. A value outside 1 to 10 matches no case,
		// so the row keeps the text and visibilities of whatever it last showed.
		switch (((DownloadInfo) items.get(position)).getTotal()) {

		case 1:// 系统消息
			holder.systemText.setText(((DownloadInfo) items.get(position)).getResponse()
					.getContent());
			holder.replyText.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.GONE);
			holder.postText.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.GONE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);

			holder.systemText.setVisibility(View.VISIBLE);
			// A color int of 0 is fully transparent, so this clears the background of the middle
			// area for system messages.
			holder.middleLayout.setBackgroundColor(0);
			break;
		// The action sentence is the message's tip text from the server.
		case 2:
			// SmileUtils turns emoticon codes in the content into a Spannable; this is computed
			// even when the voice placeholder is shown instead.
			smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
					.getResponse().getContent());
			// A voice-only message shows the "[语音]" placeholder. For example, a voice URL with
			// content "" gives the placeholder, while content "hi" gives the rendered text whether
			// or not a voice URL is present.
			if (!"".equals(((DownloadInfo) items.get(position)).getResponse()
					.getVoiceUrl())
					&& "".equals(((DownloadInfo) items.get(position)).getResponse()
							.getContent())) {
				holder.contentText.setText("[语音]");
			} else {
				holder.contentText.setText(smileText, BufferType.NORMAL);
			}

			holder.contentText.setVisibility(View.VISIBLE);
			holder.replyText.setVisibility(View.GONE);
			holder.actionText.setText(((DownloadInfo) items.get(position)).getError());
			holder.actionText.setVisibility(View.VISIBLE);
			holder.postText.setVisibility(View.GONE);
			holder.systemText.setVisibility(View.GONE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			break;
		case 3:// "回复自己评论消息"
			smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
					.getResponse().getContent());
			if (!"".equals(((DownloadInfo) items.get(position)).getResponse()
					.getVoiceUrl())
					&& "".equals(((DownloadInfo) items.get(position)).getResponse()
							.getContent())) {
				holder.contentText.setText("[语音]");
			} else {
				holder.contentText.setText(smileText, BufferType.NORMAL);
			}

			holder.contentText.setVisibility(View.VISIBLE);
			holder.replyText.setVisibility(View.GONE);
			// Cases 3, 4 and 5 set the same views the same way and differ only in the fixed action
			// sentence.
			holder.actionText.setText("回复了你的评论");
			holder.postText.setVisibility(View.GONE);
			holder.systemText.setVisibility(View.GONE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.VISIBLE);
			holder.middleLayout.setVisibility(View.VISIBLE);
			break;
		// Like cases 3 and 5, middleLayout is set visible because case 9 hides it.
		case 4:// 删除自己评论消息
			smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
					.getResponse().getContent());
			if (!"".equals(((DownloadInfo) items.get(position)).getResponse()
					.getVoiceUrl())
					&& "".equals(((DownloadInfo) items.get(position)).getResponse()
							.getContent())) {
				holder.contentText.setText("[语音]");
			} else {
				holder.contentText.setText(smileText, BufferType.NORMAL);
			}

			holder.contentText.setVisibility(View.VISIBLE);
			holder.replyText.setVisibility(View.GONE);
			holder.actionText.setText("你的评论被删除了。");
			holder.postText.setVisibility(View.GONE);
			holder.systemText.setVisibility(View.GONE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.VISIBLE);
			holder.middleLayout.setVisibility(View.VISIBLE);
			break;
		case 5:// 有人评论自己帖子

			smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
					.getResponse().getContent());
			if (!"".equals(((DownloadInfo) items.get(position)).getResponse()
					.getVoiceUrl())
					&& "".equals(((DownloadInfo) items.get(position)).getResponse()
							.getContent())) {
				holder.contentText.setText("[语音]");
			} else {
				holder.contentText.setText(smileText, BufferType.NORMAL);
			}

			holder.replyText.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.actionText.setText("你的帖子被评论了。");
			holder.postText.setVisibility(View.GONE);
			holder.systemText.setVisibility(View.GONE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.VISIBLE);
			holder.middleLayout.setVisibility(View.VISIBLE);
			break;
		case 6:// 点赞自己帖子消息
			// Cases 6 and 7 hide replyText with INVISIBLE rather than GONE, so it keeps its space
			// in the row.
			holder.replyText.setVisibility(View.INVISIBLE);
			holder.systemText.setVisibility(View.GONE);
			holder.actionText.setText("赞了帖子");
			holder.actionText.setVisibility(View.VISIBLE);
			holder.middleLayout.setVisibility(View.VISIBLE);

			// Content is rendered only when it is non-empty; empty content hides contentText.
			if (((DownloadInfo) items.get(position)).getResponse().getContent().length() != 0) {
				smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items
						.get(position)).getResponse().getContent());
				if (!"".equals(((DownloadInfo) items.get(position))
						.getResponse().getVoiceUrl())
						&& "".equals(((DownloadInfo) items.get(position))
								.getResponse().getContent())) {
					holder.contentText.setText("[语音]");
				} else {
					holder.contentText.setText(smileText, BufferType.NORMAL);
				}

				holder.contentText.setVisibility(View.VISIBLE);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}

			// When at least one image is present, this case hides contentText again, so the
			// previews take the place of the text.
			if (((DownloadInfo) items.get(position)).getResponse().getImages().size() > 0) {
				smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
						.getResponse().getContent());
				holder.contentText.setText(smileText, BufferType.NORMAL);
				holder.contentText.setVisibility(View.GONE);

				// With one image, only smallImage1 is loaded from element 0's getLabel. With two,
				// both previews are loaded. With three or more, elements 0 and 1 are loaded and
				// moreText is shown; for example, 5 images load only elements 0 and 1.
				if (((DownloadInfo) items.get(position)).getResponse().getImages()
						.size() == 1) {
					setPreviewVisibility(
							((DownloadInfo) items.get(position)).getResponse()
									.getImages().size(), holder.smallImage1,
							holder.smallImage2, holder.moreText);
					ImageLoaderHelper.displayImage(holder.smallImage1, ((ReaderSettings) ((DownloadInfo) items
							.get(position)).getResponse().getImages().get(0)).getLabel());
				} else if (((DownloadInfo) items.get(position)).getResponse()
						.getImages().size() == 2) {
					ImageLoaderHelper.displayImage(holder.smallImage1,
							((ReaderSettings) ((DownloadInfo) items.get(position)).getResponse()
									.getImages().get(0)).getLabel());
					ImageLoaderHelper.displayImage(holder.smallImage2,
									((ReaderSettings) ((DownloadInfo) items.get(position)).getResponse()
											.getImages().get(1)).getLabel());
					setPreviewVisibility(2, holder.smallImage1, holder.smallImage2, holder.moreText);
				} else {
					ImageLoaderHelper.displayImage(holder.smallImage1,
							((ReaderSettings) ((DownloadInfo) items.get(position)).getResponse()
									.getImages().get(0)).getLabel());
					ImageLoaderHelper.displayImage(holder.smallImage2, ((ReaderSettings) ((DownloadInfo) items
							.get(position)).getResponse().getImages().get(1)).getLabel());
					setPreviewVisibility(3, holder.smallImage1, holder.smallImage2, holder.moreText);
				}
			} else {
				// With no images, all preview views are hidden, so a recycled row shows no stale
				// pictures.
				holder.smallImage1.setVisibility(View.GONE);
				holder.smallImage2.setVisibility(View.GONE);
				holder.moreText.setVisibility(View.GONE);
			}
			break;
		// This case follows case 6, except that contentText stays visible beside the previews when
		// images are present.
		case 7:// 置顶自己帖子消息
			holder.replyText.setVisibility(View.INVISIBLE);
			holder.systemText.setVisibility(View.GONE);
			holder.actionText.setText("置顶了你的帖子。");
			holder.actionText.setVisibility(View.VISIBLE);
			holder.middleLayout.setVisibility(View.VISIBLE);

			if (((DownloadInfo) items.get(position)).getResponse().getContent().length() != 0) {
				smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items
						.get(position)).getResponse().getContent());
				if (!"".equals(((DownloadInfo) items.get(position))
						.getResponse().getVoiceUrl())
						&& "".equals(((DownloadInfo) items.get(position))
								.getResponse().getContent())) {
					holder.contentText.setText("[语音]");
				} else {
					holder.contentText.setText(smileText, BufferType.NORMAL);
				}

				holder.contentText.setVisibility(View.VISIBLE);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}

			if (((DownloadInfo) items.get(position)).getResponse().getImages().size() > 0) {

				smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
						.getResponse().getContent());
				if (!"".equals(((DownloadInfo) items.get(position))
						.getResponse().getVoiceUrl())
						&& "".equals(((DownloadInfo) items.get(position))
								.getResponse().getContent())) {
					holder.contentText.setText("[语音]");
				} else {
					holder.contentText.setText(smileText, BufferType.NORMAL);
				}

				holder.contentText.setVisibility(View.VISIBLE);
				if (((DownloadInfo) items.get(position)).getResponse().getImages()
						.size() == 1) {
					setPreviewVisibility(
							((DownloadInfo) items.get(position)).getResponse()
									.getImages().size(), holder.smallImage1,
							holder.smallImage2, holder.moreText);

					ImageLoaderHelper.displayImage(
							holder.smallImage1, ((ReaderSettings) ((DownloadInfo) items
									.get(position)).getResponse().getImages().get(0))
									.getLabel());
				} else if (((DownloadInfo) items.get(position)).getResponse()
						.getImages().size() == 2) {

					ImageLoaderHelper.displayImage(
							holder.smallImage1, ((ReaderSettings) ((DownloadInfo) items
									.get(position)).getResponse().getImages().get(0))
									.getLabel());
					ImageLoaderHelper.displayImage(
							holder.smallImage2, ((ReaderSettings) ((DownloadInfo) items
									.get(position)).getResponse().getImages().get(1))
									.getLabel());

					setPreviewVisibility(2, holder.smallImage1, holder.smallImage2, holder.moreText);
				} else {
					ImageLoaderHelper.displayImage(
							holder.smallImage1, ((ReaderSettings) ((DownloadInfo) items
									.get(position)).getResponse().getImages().get(0))
									.getLabel());

					ImageLoaderHelper.displayImage(
							holder.smallImage2, ((ReaderSettings) ((DownloadInfo) items
									.get(position)).getResponse().getImages().get(1))
									.getLabel());

					setPreviewVisibility(3, holder.smallImage1, holder.smallImage2, holder.moreText);
				}
			} else {
				holder.smallImage1.setVisibility(View.GONE);
				holder.smallImage2.setVisibility(View.GONE);
				holder.moreText.setVisibility(View.GONE);
			}
			break;
		// Cases 8 and 10 lay out the row the same way: content only, with no action sentence, and
		// neither changes middleLayout.
		case 8:
			smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
					.getResponse().getContent());
			if (!"".equals(((DownloadInfo) items.get(position)).getResponse()
					.getVoiceUrl())
					&& "".equals(((DownloadInfo) items.get(position)).getResponse()
							.getContent())) {
				holder.contentText.setText("[语音]");
			} else {
				holder.contentText.setText(smileText, BufferType.NORMAL);
			}

			holder.contentText.setVisibility(View.VISIBLE);
			holder.replyText.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.GONE);
			holder.postText.setVisibility(View.GONE);
			holder.systemText.setVisibility(View.GONE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			break;
		// The raw content, without emoticon rendering, goes into actionText, and the middle area
		// is removed from the layout.
		case 9:

			holder.contentText.setVisibility(View.GONE);
			holder.replyText.setVisibility(View.GONE);
			holder.actionText.setText(((DownloadInfo) items.get(position)).getResponse()
					.getContent());
			holder.postText.setVisibility(View.GONE);
			holder.systemText.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.VISIBLE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			holder.middleLayout.setVisibility(View.GONE);
			break;
		case 10:
			smileText = SmileUtils.getSmiledText(activity, ((DownloadInfo) items.get(position))
					.getResponse().getContent());
			if (!"".equals(((DownloadInfo) items.get(position)).getResponse()
					.getVoiceUrl())
					&& "".equals(((DownloadInfo) items.get(position)).getResponse()
							.getContent())) {
				holder.contentText.setText("[语音]");
			} else {
				holder.contentText.setText(smileText, BufferType.NORMAL);
			}
			holder.contentText.setVisibility(View.VISIBLE);
			holder.replyText.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.GONE);
			holder.postText.setVisibility(View.GONE);
			holder.systemText.setVisibility(View.GONE);
			holder.smallImage1.setVisibility(View.GONE);
			holder.smallImage2.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			break;
		}

		// Name and time are set after the switch for every type code, including values that match
		// no case; CountFormatter.formatTime turns getTimestamp into display text.
		holder.nameText.setText(((DownloadInfo) items.get(position)).getUserName());
		holder.timeText.setText(CountFormatter.formatTime(((DownloadInfo) items.get(position)).getTimestamp()));
		// MessageAvatarClickListener uses this position tag to find the message. It is set on
		// every bind because a recycled avatar still carries the previous row's position.
		holder.avatar.setTag(position);

		// A new listener is made on every bind; it holds only the adapter, so the tag alone
		// decides which message it opens.
		holder.avatar.setOnClickListener(new MessageAvatarClickListener(this));

		// The new-message marker ends up INVISIBLE for any getRetries value and keeps its space in
		// the layout.
		if (((DownloadInfo) items.get(position)).getRetries() == 0) {
			holder.newMarker.setVisibility(View.INVISIBLE);
		} else
			holder.newMarker.setVisibility(View.INVISIBLE);

		return convertView;
	}

}
