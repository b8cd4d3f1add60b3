/*
 * Fills each row of a post list from a list of BookDetail items, and builds one share popup and
 * two post menus that rows can open. Every clickable view is tagged with its row position, and the
 * listener classes in this package read that tag back to look up the post in items. Each show
 * method creates a new window, stores it in its popup field and then calls the matching bind
 * method to wire the entries. getView reuses row views through a PostViewHolder, so it resets the
 * sizes, visibility and listeners it sets, because a recycled row still carries the previous
 * post's state.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.model.ReaderSettings;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;
import cn.quanonix.fyj.view.viewutils.CollapsibleTextView;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;

import java.util.List;

public class PostListAdapter2 extends BaseAdapter {

	/**
	 * Each popup field holds the window most recently created by its show method. The favorite,
	 * unfavorite and report listeners read otherMenuPopup when they are clicked, and they are only
	 * attached after showOtherMenu has assigned it.
	 */
	PopupWindow otherMenuPopup;
	PopupWindow personalMenuPopup;
	PopupWindow sharePopup;
	/**
	 * Raw list of BookDetail posts, indexed by row position. The adapter keeps the caller's list
	 * reference, so the caller's later changes are seen by the next bind.
	 */
	List items;
	/**
	 * Serves as the Context for inflating layouts, sizing in dp, reading resources and
	 * preferences, and starting activities.
	 */
	ShareActivity context;
	/**
	 * Passed on as the gameid extra by ReplyClickListener.
	 */
	int gameId;
	Bitmap shareBitmap;
	String shareTitle;
	private Button cancelButton;
	private ImageView friendImage;
	private ImageView momentsImage;
	private ImageView spaceImage;
	private ImageView sinaImage;
	private LayoutInflater inflater;

	public PostListAdapter2(ShareActivity context, List items,
			ServerApi callback, int gameId, PullToRefreshListView view) {
		this.inflater = LayoutInflater.from(context);

		this.context = context;
		this.items = items;
		this.callback = callback;
		this.gameId = gameId;
	}

	ServerApi callback;

	/**
	 * Creates a new share popup 200dp high and as wide as the first entry of
	 * ScreenUtils.getScreenSize. It shows the popup at the bottom right of the window, then binds
	 * its buttons to the row position and the bitmap.
	 */
	void showSharePopup(int position,  Bitmap bitmap) {

		sharePopup = new android.widget.PopupWindow();

		// Load layout.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.xuantie_fenxiang_popwindow, null);

		// Set content view.
		sharePopup.setContentView(contentView);

		// Set height and width.
		sharePopup.setHeight(ScreenUtils.dpToPx(context, 200.0F));
		sharePopup.setWidth(ScreenUtils.getScreenSize(context)[0]);

		// Set focusable and outside touchable.
		sharePopup.setFocusable(true);
		// Focusable plus outside-touchable lets a touch outside the popup close it. On older
		// platform versions this also needs the non-null background set next.
		sharePopup.setOutsideTouchable(true);

		// Set background drawable.

		sharePopup.setBackgroundDrawable(new BitmapDrawable());

		// Show at the bottom right.
		sharePopup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		bindShareButtons(contentView, position, bitmap);

	}

	/**
	 * Replaces personalMenuPopup with a new dropdown, 150dp wide and as tall as its content, shown
	 * under anchor. It then wires its entries for the row at position.
	 */
	final void showPersonalMenu(View anchor, int position) {

		// Create a popup window.
		personalMenuPopup = new android.widget.PopupWindow();

		// Load layout.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.mouleixuanba_popup_zhankai_geren_menu, null);

		// Set content view.
		personalMenuPopup.setContentView(contentView);

		// Set height and width.
		personalMenuPopup.setWidth(ScreenUtils.dpToPx(context, 150.0F));
		personalMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Set focusable and outside touchable.
		personalMenuPopup.setFocusable(true);
		personalMenuPopup.setOutsideTouchable(true);

		// Set background drawable.

		personalMenuPopup.setBackgroundDrawable(new BitmapDrawable());

		// Show at as relative to anchor.
		personalMenuPopup.showAsDropDown(anchor);
		bindPersonalMenu(contentView, position);
	}

	/**
	 * Same build as showPersonalMenu but with the other menu layout. The window is stored in
	 * otherMenuPopup, which the favorite, unfavorite and report listeners bound next dismiss on
	 * click.
	 */
	final void showOtherMenu(View anchor, int position) {

		// Create a popup window.
		otherMenuPopup = new android.widget.PopupWindow();

		// Load layout.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.mouleixuanba_popup_zhankai_taren_menu, null);

		// Set content view.
		otherMenuPopup.setContentView(contentView);

		// Set height and width.
		otherMenuPopup.setWidth(ScreenUtils.dpToPx(context, 150.0F));
		otherMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// Set focusable and outside touchable.
		otherMenuPopup.setFocusable(true);
		otherMenuPopup.setOutsideTouchable(true);

		// Set background drawable.

		otherMenuPopup.setBackgroundDrawable(new BitmapDrawable());

		// Show at as relative to anchor.
		otherMenuPopup.showAsDropDown(anchor);
		bindOtherMenu(contentView, position);

	}

	/**
	 * Tags both entries with the row position. The favorite entry's label and listener come from
	 * the post's favorite state: 0 attaches FavoriteClickListener2 with the shoucang label, and
	 * any other value attaches UnfavoriteClickListener2.
	 */
	public void bindPersonalMenu(View v, int position) {
		TextView favoriteText = (TextView) v.findViewById(R.id.shoucang_geren);
		favoriteText.setTag(position);

		// Check favorite status.
		if (((BookDetail) items.get(position)).getFavoriteState() == 0) {
			favoriteText.setText(R.string.shoucang);
			favoriteText.setOnClickListener(new FavoriteClickListener2(this,
					favoriteText));
		} else {
			favoriteText.setText(R.string.quxiaoshoucang_text);
			favoriteText.setOnClickListener(new UnfavoriteClickListener2(this,
					favoriteText));
		}

		TextView deleteText = (TextView) v.findViewById(R.id.shanchu_geren);
		deleteText.setTag(position);
		deleteText.setOnClickListener(new DeleteClickListener(this));
	}

	/**
	 * Tags each share image with the row position and attaches its listener. The bitmap is handed
	 * to ShareSinaClickListener and both Wx listeners but not to ShareQzoneClickListener. The
	 * cancel button gets no tag. The image fields are overwritten on every call, so they refer to
	 * the latest popup.
	 */
	public void bindShareButtons(View v, int position, Bitmap bitmap)

	{
		((BookDetail) items.get(position)).getContent();
		sinaImage = (ImageView) v.findViewById(R.id.xinlang_image);
		sinaImage.setTag(position);
		sinaImage.setOnClickListener(new ShareSinaClickListener(this, bitmap));

		spaceImage = (ImageView) v.findViewById(R.id.kongjian_image);
		spaceImage.setTag(position);
		spaceImage.setOnClickListener(new ShareQzoneClickListener(this));

		friendImage = (ImageView) v.findViewById(R.id.haoyou_image);
		friendImage.setTag(position);
		friendImage
				.setOnClickListener(new ShareWxFriendClickListener(this, bitmap));

		momentsImage = (ImageView) v.findViewById(R.id.pengyouquan_image);
		momentsImage.setTag(position);
		momentsImage
				.setOnClickListener(new ShareWxMomentClickListener(this, bitmap));

		cancelButton = (Button) v.findViewById(R.id.cancle_btn);
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Uses the same pattern as bindPersonalMenu for three entries. For follow and favorite, a
	 * state of 0 attaches FollowClickListener or FavoriteClickListener, and any other value
	 * attaches the Unfollow or Unfavorite listener. Report always gets ReportClickListener.
	 */
	public void bindOtherMenu(View v, int postition) {
		TextView followText = (TextView) v.findViewById(R.id.guanzhu_taren);
		followText.setTag(postition);

		if (((BookDetail) items.get(postition)).getFollowState() == 0) {
			followText.setText(R.string.guanzhu_text);
			followText.setOnClickListener(new FollowClickListener(this,
					followText));
		} else {
			followText.setText(R.string.quxiaoguanzhu_text);
			followText.setOnClickListener(new UnfollowClickListener(this,
					followText));
		}

		TextView favoriteText = (TextView) v.findViewById(R.id.shoucang_taren);
		favoriteText.setTag(postition);

		// FavoriteClickListener sets this flag to 1 and UnfavoriteClickListener sets it to 0 when
		// clicked, so the next bind of this menu attaches the other listener.
		if (((BookDetail) items.get(postition)).getFavoriteState() == 0) {
			favoriteText.setText(R.string.shoucang);
			favoriteText.setOnClickListener(new FavoriteClickListener(this,
					favoriteText));
		} else {
			favoriteText.setText(R.string.quxiaoshoucang_text);
			favoriteText.setOnClickListener(new UnfavoriteClickListener(this,
					favoriteText));
		}

		TextView reportText = (TextView) v.findViewById(R.id.jubao_taren);
		reportText.setTag(postition);
		reportText.setOnClickListener(new ReportClickListener(this));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the boxed position rather than the BookDetail. Code in this package reads items by
	 * index itself.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row. A row passed in as convertView reuses the holder cached in its tag; otherwise
	 * the row is inflated and its child views are cached. Every shown field is then filled from
	 * the post at position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PostViewHolder holder = new PostViewHolder(this);
		// Only a freshly inflated row needs the findViewById lookups. A recycled row carries its
		// holder in the tag set below, and the holder built above is replaced by that one.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.mouleixuanba_listview_item, null);

			holder.avatarImage = (CircleImageView) convertView
					.findViewById(R.id.touxiang_image);
			holder.topIcon = (ImageView) convertView
					.findViewById(R.id.zhiding_image);

			holder.zanIcon = (ImageView) convertView
					.findViewById(R.id.dianzan_image);
			holder.shareIcon = (ImageView) convertView
					.findViewById(R.id.fenxiang_image);
			holder.expandIcon = (ImageView) convertView
					.findViewById(R.id.zhankai_image);
			holder.expandLayout = (LinearLayout) convertView
					.findViewById(R.id.zhankai_layout);
			holder.replyIcon = (ImageView) convertView
					.findViewById(R.id.huifu_image);

			holder.nicknameText = (TextView) convertView
					.findViewById(R.id.yonghuming_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.shijian_text);
			holder.contentText = (CollapsibleTextView) convertView
					.findViewById(R.id.tieba_neirong_text);

			holder.zanCountText = (TextView) convertView
					.findViewById(R.id.dianzanshu_text);
			holder.zanLayout = (LinearLayout) convertView
					.findViewById(R.id.zan_layout);
			holder.shareLayout = (LinearLayout) convertView
					.findViewById(R.id.fenxiang_layout);
			holder.shareCountText = (TextView) convertView
					.findViewById(R.id.fenxiangshu_text);
			holder.replyCountText = (TextView) convertView
					.findViewById(R.id.huifu_text);

			holder.firstImage = (ImageView) convertView
					.findViewById(R.id.first_image);

			holder.smallImage1 = (ImageView) convertView
					.findViewById(R.id.small_image_1);
			holder.smallImage2 = (ImageView) convertView
					.findViewById(R.id.small_image_2);
			holder.smallImage3 = (ImageView) convertView
					.findViewById(R.id.small_image_3);
			holder.smallImage4 = (ImageView) convertView
					.findViewById(R.id.small_image_4);
			holder.smallImage5 = (ImageView) convertView
					.findViewById(R.id.small_image_5);
			holder.smallImage6 = (ImageView) convertView
					.findViewById(R.id.small_image_6);

			// The array mirrors the six slots so the 2, 3, 5 and 6 image cases can fill slots by
			// index.
			holder.smallImages[0] = holder.smallImage1;
			holder.smallImages[1] = holder.smallImage2;
			holder.smallImages[2] = holder.smallImage3;
			holder.smallImages[3] = holder.smallImage4;
			holder.smallImages[4] = holder.smallImage5;
			holder.smallImages[5] = holder.smallImage6;

			// Storing the holder in the tag is what lets the else branch recover it on reuse.
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();

		}
		// Position tags are set again on every bind, because a recycled view still holds the
		// previous row's position.
		holder.smallImage1.setTag(position);

		((BookDetail) items.get(position)).getAvatarUrl();

		ImageLoaderHelper.displayAvatar(holder.avatarImage, ((BookDetail) items.get(position)).getAvatarUrl());

		holder.avatarImage.setBorderWidth(3);
		holder.avatarImage.setBorderColor(Color.parseColor(context
					.getString(R.color.user_head_one_border)));
			holder.avatarImage.setBorderColor(ScreenUtils.getBorderColor(((BookDetail) items.get(position)).getLevel(), context));

		// Check if the item is top.
		if (((BookDetail) items.get(position)).getTopState() == 0) {
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
			// between posts with and without it.
			holder.topIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.topIcon.setVisibility(View.VISIBLE);
		}

		Spannable span = SmileUtils.getSmiledText(context,
				((BookDetail) items.get(position)).getContent());
		holder.contentText.setContentText(span, TextView.BufferType.NORMAL);
		holder.nicknameText
				.setText(((BookDetail) items.get(position)).getAuthor());
		// The counts are turned into strings first, so setText gets text rather than a number that
		// its int overload would take as a resource id.
		holder.zanCountText.setText(((BookDetail) items.get(position)).getLikeCount()
				+ "");
		holder.shareCountText.setText(((BookDetail) items.get(position))
				.getShareCount() + "");
		holder.replyCountText
				.setText(((BookDetail) items.get(position)).getReplyCount() + "");
		holder.timeText.setText(CountFormatter
				.format(((BookDetail) items.get(position)).getTime()));

		// The like and reply icons follow their flags: 0 shows the normal drawable and anything
		// else the pressed one. Both branches set an image, so a recycled row never keeps the old
		// post's icon.
		if (((BookDetail) items.get(position)).getLikeState() == 0) {
			holder.zanIcon.setImageResource(R.drawable.xuanba_dianzan_image_nomal);
		} else {
			holder.zanIcon
					.setImageResource(R.drawable.xuanba_dianzan_image_pressed);
		}

		if (((BookDetail) items.get(position)).getReplyState() == 0) {
			holder.replyIcon
					.setImageResource(R.drawable.xuanba_huifu_image_normal);
		} else {
			holder.replyIcon
					.setImageResource(R.drawable.xuanba_huifu_image_pressed);
		}

		// Listeners look up the post through these tags at click time, so each one must match this
		// row before the listeners below are attached.
		holder.shareIcon.setTag(position);
		holder.zanLayout.setTag(position);
		holder.shareLayout.setTag(position);

		// The like listener is only attached when not yet liked; a liked post's row gets none, so a
		// recycled row drops the listener of the post it showed before.
		if (((BookDetail) items.get(position)).getLikeState() == 0) {
			holder.zanLayout.setOnClickListener(new ThumbnailClickListener(
					this, holder.zanCountText, 1,
					((BookDetail) items.get(position)).getPostId(), holder.zanIcon,
					((BookDetail) items.get(position)).getLikeCount(), position));
		} else {
			holder.zanLayout.setOnClickListener(null);
		}

		holder.smallImage1.setTag(position);
		holder.firstImage.setTag(position);
		// ShareImageClickListener receives firstImage and smallImage1, whose tags have just been
		// set to this row.
		holder.shareLayout.setOnClickListener(new ShareImageClickListener(this,
				holder.firstImage, holder.smallImage1, position));

		// The image count picks the layout. Exactly 1 uses the large firstImage, 2 to 6 use the
		// small slots in the switch below, and 0 or more than 6 leave every image view hidden.
		int imageSize = ((BookDetail) items.get(position)).getImages().size();

		if (imageSize == 1) {
			holder.firstImage.setVisibility(View.VISIBLE);
			// The first entry's getIndex and getTotal serve as the image's width and height in the
			// sizing below.
			int imageWidth = ((ReaderSettings) ((BookDetail) items.get(position)).getImages()
					.get(0)).getIndex();
			int imageHeight = ((ReaderSettings) ((BookDetail) items.get(position)).getImages()
					.get(0)).getTotal();

			// A recycled row starts from the layout's sizes (no width cap, at most 240dp high).
			holder.firstImage.setMaxWidth(Integer.MAX_VALUE);
			holder.firstImage.setMaxHeight(ScreenUtils.dpToPx(context, 240));
			holder.firstImage.setMinimumWidth(0);
			holder.firstImage.setMinimumHeight(0);

			// Calculate image sizes.
			if (imageWidth >= 670 || imageHeight >= 670) {
				// An image under 670 in both sizes keeps the reset limits. Otherwise the longer
				// side picks the branch. A square 800x800 image passes neither ratio test, because
				// a ratio of exactly 1 is not above 1, so it also keeps the reset limits.
				if (imageWidth >= imageHeight) {

					// The ratio is computed in floating point. A 2000x700 image gives about 2.86,
					// which is greater than 2.4.
					if ((float) imageWidth / imageHeight > 2.4){

					// For a very wide image with a height of at most 670, only the width is fixed
					// at the scaled 670. For example, 2000x600 gives a ratio of about 3.33 and a
					// fixed width. A taller image fixes the height instead and scales the width:
					// 2000x700 gives 2000*670/700 = 1914 with integer division.
					if (imageHeight <= 670) {
						holder.firstImage.setMaxWidth(ScreenUtils
								.scaledSize(context, 670.0F));
						holder.firstImage.setMinimumWidth(ScreenUtils
								.scaledSize(context, 670.0F));
					} else {
						holder.firstImage.setMaxHeight(ScreenUtils
								.scaledSize(context, 670.0F));
						holder.firstImage.setMinimumHeight(ScreenUtils
								.scaledSize(context, 670.0F));
						// Example: a 3000x1000 image gives 3000*670/1000 = 2010 before scaling.
						holder.firstImage.setMaxWidth(ScreenUtils
								.scaledSize(context,
										(imageWidth * 670 / imageHeight) ));
						holder.firstImage.setMinimumWidth(ScreenUtils
								.scaledSize(context,
										(imageWidth * 670 / imageHeight) ));
					}

			      }else if ((float) imageWidth / imageHeight > 1 && (float) imageWidth / imageHeight <=2.4){

					// A moderately wide image has a ratio above 1 and up to 2.4. Its width is
					// fixed at the scaled 670 and its height is scaled by the same factor; for
					// example, 1340x1000 gives 1000*670/1340 = 500. Setting max and minimum to the
					// same value fixes that dimension.
					holder.firstImage.setMaxWidth(ScreenUtils
							.scaledSize(context, 670.0F));
					holder.firstImage.setMinimumWidth(ScreenUtils
							.scaledSize(context, 670.0F));
					holder.firstImage.setMaxHeight(ScreenUtils
							.scaledSize(context,
									(imageHeight * 670 / imageWidth) ));
					holder.firstImage.setMinimumHeight(ScreenUtils
							.scaledSize(context,
									(imageHeight * 670 / imageWidth) ));

			      }


				} else {

					// Portrait mirror of the landscape branch, with the same floating-point ratio
					// tests.
					if ((float) imageHeight / imageWidth > 2.4){

					// Very tall images mirror the wide case. A 600x2000 image fixes only the
					// height, while 700x2000 fixes the width at 670 and sets the height to
					// 2000*670/700 = 1914.
					if (imageWidth <= 670) {
						holder.firstImage.setMaxHeight(ScreenUtils
								.scaledSize(context, 670.0F));
						holder.firstImage.setMinimumHeight(ScreenUtils
								.scaledSize(context, 670.0F));
					} else {
						holder.firstImage.setMaxWidth(ScreenUtils
								.scaledSize(context, 670.0F));
						holder.firstImage.setMinimumWidth(ScreenUtils
								.scaledSize(context, 670.0F));
						holder.firstImage.setMaxHeight(ScreenUtils
								.scaledSize(context,
										(imageHeight * 670 / imageWidth) ));
						holder.firstImage.setMinimumHeight(ScreenUtils
								.scaledSize(context,
										(imageHeight * 670 / imageWidth) ));
					}

			      }else if ((float) imageHeight / imageWidth > 1 && (float) imageHeight / imageWidth <=2.4){

					// A moderately tall image fixes the height and scales the width, so 1000x1340
					// gets a width of 1000*670/1340 = 500 before ScreenUtils.scaledSize.
					holder.firstImage.setMaxHeight(ScreenUtils
							.scaledSize(context, 670.0F));
					holder.firstImage.setMinimumHeight(ScreenUtils
							.scaledSize(context, 670.0F));
					holder.firstImage.setMaxWidth(ScreenUtils
							.scaledSize(context,
									(imageWidth * 670 / imageHeight) ));
					holder.firstImage.setMinimumWidth(ScreenUtils
							.scaledSize(context,
									(imageWidth * 670 / imageHeight) ));

			      }
				}
			}
			ImageLoaderHelper.displayImage(
					holder.firstImage,
					((ReaderSettings) ((BookDetail) items.get(position)).getImages()
							.get(0)).getUrl());
			// ImagePreviewListener gets the post's whole image list and a start index, here 0 for
			// the only image.
			holder.firstImage.setOnClickListener(new ImagePreviewListener(
					this, ((BookDetail) items.get(position)).getImages(),
					0));
		} else {
			// GONE removes the large image's space for rows without exactly one image, including
			// recycled rows that showed one before.
			holder.firstImage.setVisibility(View.GONE);
		}

		// ReplyClickListener reads this tag to pick the post whose id it passes to
		// XuanTieXiangQingActivity.
		holder.replyIcon.setTag(position);
		holder.replyIcon.setOnClickListener(new ReplyClickListener(this));

		// All six slots are capped at 200dp and then hidden on every bind. The switch shows only
		// the slots it fills, so no slot keeps a previous row's image visible.
		int smallImageSize = ScreenUtils.dpToPx(context, 200.0F);
		holder.smallImage1.setMaxWidth(smallImageSize);
		holder.smallImage1.setMaxHeight(smallImageSize);

		holder.smallImage2.setMaxWidth(smallImageSize);
		holder.smallImage2.setMaxHeight(smallImageSize);
		holder.smallImage3.setMaxWidth(smallImageSize);
		holder.smallImage3.setMaxHeight(smallImageSize);

		holder.smallImage4.setMaxWidth(smallImageSize);
		holder.smallImage4.setMaxHeight(smallImageSize);
		holder.smallImage5.setMaxWidth(smallImageSize);
		holder.smallImage5.setMaxHeight(smallImageSize);
		holder.smallImage6.setMaxWidth(smallImageSize);
		holder.smallImage6.setMaxHeight(smallImageSize);

		holder.smallImage1.setVisibility(View.GONE);
		holder.smallImage2.setVisibility(View.GONE);
		holder.smallImage3.setVisibility(View.GONE);
		holder.smallImage4.setVisibility(View.GONE);
		holder.smallImage5.setVisibility(View.GONE);
		holder.smallImage6.setVisibility(View.GONE);

		// The post's list of ReaderSettings entries is shared by every preview listener of this
		// row, so a tap can open any image in it.
		List bookDetails = ((BookDetail) items.get(position)).getImages();

		ReaderSettings tempBookDetail;
		// Each case loads the slot's image from its ReaderSettings URL and attaches a preview
		// listener for the same index.
		switch (imageSize) {

		// Cases 2, 3, 5 and 6 run the same loop, so slot i shows image i. imageSize is at most 6
		// here, which keeps i inside the array.
		case 2:
			for (int i = 0; i < imageSize; i++) {
				holder.smallImages[i].setVisibility(View.VISIBLE);
				holder.smallImages[i]
						.setOnClickListener(new ImagePreviewListener(this,
								bookDetails, i));
				tempBookDetail = (ReaderSettings) ((BookDetail) items
						.get(position)).getImages().get(i);
				ImageLoaderHelper.displayImage(holder.smallImages[i],
						tempBookDetail.getUrl());

			}

			break;

		case 3:
			for (int i = 0; i < imageSize; i++) {
				holder.smallImages[i].setVisibility(View.VISIBLE);
				holder.smallImages[i]
						.setOnClickListener(new ImagePreviewListener(this,
								bookDetails, i));
				tempBookDetail = (ReaderSettings) ((BookDetail) items
						.get(position)).getImages().get(i);
				ImageLoaderHelper.displayImage(holder.smallImages[i],
						tempBookDetail.getUrl());
			}

			break;

		// Four images use slots 1, 2, 4 and 5 and leave slot 3 hidden. The preview index passed to
		// each listener is the image's own index, 0 to 3, not the slot number.
		case 4:
			holder.smallImage1.setVisibility(View.VISIBLE);
			holder.smallImage2.setVisibility(View.VISIBLE);
			holder.smallImage4.setVisibility(View.VISIBLE);
			holder.smallImage5.setVisibility(View.VISIBLE);

			tempBookDetail = (ReaderSettings) ((BookDetail) items
					.get(position)).getImages().get(0);
			ImageLoaderHelper.displayImage(holder.smallImage1,
					tempBookDetail.getUrl());
			tempBookDetail = (ReaderSettings) ((BookDetail) items
					.get(position)).getImages().get(1);
			ImageLoaderHelper.displayImage(holder.smallImage2,
					tempBookDetail.getUrl());
			tempBookDetail = (ReaderSettings) ((BookDetail) items
					.get(position)).getImages().get(2);
			ImageLoaderHelper.displayImage(holder.smallImage4,
					tempBookDetail.getUrl());
			tempBookDetail = (ReaderSettings) ((BookDetail) items
					.get(position)).getImages().get(3);
			ImageLoaderHelper.displayImage(holder.smallImage5,
					tempBookDetail.getUrl());

			holder.smallImage1
					.setOnClickListener(new ImagePreviewListener(this,
							bookDetails, 0));
			holder.smallImage2
					.setOnClickListener(new ImagePreviewListener(this,
							bookDetails, 1));
			holder.smallImage4
					.setOnClickListener(new ImagePreviewListener(this,
							bookDetails, 2));
			holder.smallImage5
					.setOnClickListener(new ImagePreviewListener(this,
							bookDetails, 3));
			break;

		case 5:
			for (int i = 0; i < imageSize; i++) {
				holder.smallImages[i].setVisibility(View.VISIBLE);
				holder.smallImages[i]
						.setOnClickListener(new ImagePreviewListener(this,
								bookDetails, i));
				tempBookDetail = (ReaderSettings) ((BookDetail) items
						.get(position)).getImages().get(i);
				ImageLoaderHelper.displayImage(holder.smallImages[i],
						tempBookDetail.getUrl());

			}
			break;

		case 6:
			for (int i = 0; i < imageSize; i++) {
				holder.smallImages[i].setVisibility(View.VISIBLE);
				holder.smallImages[i]
						.setOnClickListener(new ImagePreviewListener(this,
								bookDetails, i));
				tempBookDetail = (ReaderSettings) ((BookDetail) items
						.get(position)).getImages().get(i);
				ImageLoaderHelper.displayImage(holder.smallImages[i],
						tempBookDetail.getUrl());

			}
			break;
		}

		// The avatar and expand area are tagged like the other clickable views, so their listeners
		// can find the post.
		holder.avatarImage.setTag(position);
		holder.avatarImage.setOnClickListener(new OpenProfileClickListener(this));
		holder.expandLayout.setTag(position);

		// The second entry of the stored user info is compared, ignoring case, with the post's
		// user id as a string. A different author gets MoreClickListener and the same author gets
		// CommentClickListener. The array needs at least two entries and a non-null second entry,
		// or this line throws.
		String currentUserId = UserInfoPrefs.getUserInfo(context)[1];
		if (!currentUserId
				.equalsIgnoreCase(
						((BookDetail) items.get(position)).getUserId()
								+ "")) {
			holder.expandLayout.setOnClickListener(new MoreClickListener(this));
		} else {
			holder.expandLayout
					.setOnClickListener(new CommentClickListener(this));
		}

		return convertView;
	}

}
