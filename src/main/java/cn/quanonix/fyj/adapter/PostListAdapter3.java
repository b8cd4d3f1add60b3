/*
 * Binds a list of ArticleDetail posts from one ProductInfo user into list rows. Placeholder types
 * -1 and -2 get a tall tip row; every other item gets a post row with avatar, text, counters and
 * up to six pictures. getView reuses a ViewHolder kept in the row tag, and because rows are
 * recycled it rebinds every visible part. It attaches click listeners that receive this adapter
 * and the row position. Those listeners and the image callback call back into the package-private
 * action methods, which check the network and then start a task, or show a network_error toast
 * when offline.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ArticleDetail;
import cn.quanonix.fyj.model.ContactInfo;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;
import cn.quanonix.fyj.view.viewutils.CollapsibleTextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The Context given to either constructor must be an Activity, because computeImageSizes and the
 * tip rows cast it to read the screen size.
 */
public class PostListAdapter3 extends BaseAdapter {
	 private float imageWidth;//全屏图宽度,高度属于某个范围
		private int imageSize;//小图宽高
	private LayoutInflater inflater;
	Context context;
	private ProductInfo user;
	ArrayList<ArticleDetail> items;
	/**
	 * Read from UserInfoPrefs at construction, index 1 as userId and index 0 as userName, and not
	 * refreshed afterwards.
	 */
	String userId, userName;
	Handler handler;
	private ImageLoader imageLoader;

	public PostListAdapter3(Context context, ArrayList items, ProductInfo user,
			Handler handler, ImageLoader imageLoader) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.user = user;
		String[] userInfo = UserInfoPrefs.getUserInfo(context);
		userId = userInfo[1];
		userName = userInfo[0];
		this.handler = handler;
		this.imageLoader = imageLoader;
		this.computeImageSizes();
	}

	/**
	 * Same as the other constructor except that handler is never set and stays null.
	 */
	public PostListAdapter3(Context context, ArrayList items, ProductInfo user,
			ImageLoader imageLoader) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.user = user;
		String[] userInfo = UserInfoPrefs.getUserInfo(context);
		userId = userInfo[1];
		userName = userInfo[0];
		this.imageLoader = imageLoader;
		this.computeImageSizes();
	}
	private void computeImageSizes() {
		int[] screenSizes = ScreenUtils.getScreenSize((Activity)context);
		// Leaves a 40dp margin and takes 93.75% of the rest: on a 1080px screen where 40dp is
		// 120px, (1080 - 120) * 0.9375 = 900. This is the cap for a single picture.
		imageWidth = (screenSizes[0] - ScreenUtils.dpToPx(context, 40f))*0.9375f;
		// A quarter of the screen width, 270 on a 1080px screen, used as the square side of every
		// thumbnail slot.
		imageSize = (int) (screenSizes[0]/(4f));
	}
	/**
	 * 删除
	 * @param id
	 */
	final void sendRequest(final int position, String id) {
		// DeleteTask gets this adapter, the post id and its row position only when online;
		// otherwise only the toast is shown and nothing is started.
		boolean isNetWorkConnected = ScreenUtils.isNetworkConnected(context);
		if (isNetWorkConnected) {
			new DeleteTask(this, id, position).execute();
		} else {
			ToastUtils.showToast(context, R.string.network_error);
		}
	}

	/**
	 * Same network gate as sendRequest, passing the isReply flag through to FavoriteToggleTask.
	 */
	void sendRequestWithFlag(int position, boolean isReply, String id) {
		boolean isNetWorkConnected = ScreenUtils.isNetworkConnected(context);
		if (isNetWorkConnected) {
			new FavoriteToggleTask(this, isReply, id, position).execute();
		} else {
			ToastUtils.showToast(context, R.string.network_error);
		}
	}

	void animateCount(ImageView star, TextView count, int position) {
		final String str = count.getText().toString();
		int res = 0;
		// The counter text is parsed and incremented, so "12" gives 13; text that is not an
		// integer leaves res at 0, not 1, because the exception skips the increment.
		try {
			res = Integer.valueOf(str);
			res++;
		} catch (NumberFormatException e) {}
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim);
		anim.setInterpolator(new LinearInterpolator());

		// The listener receives the already computed res with the views and position, so the new
		// count is fixed before the animation starts.
		anim.setAnimationListener(new PraiseAnimationListener(this,star, count,res, position));
		star.startAnimation(anim);
	}

	// 加载小图
	private void loadImage(ImageView view, String name, final int index,
			final ViewHolder holder, final String title, final String sid, final int position) {
					
		String imageUrlString =name;
		// Only picture index 0 rebinds the share button, replacing the listener getView set with
		// an empty image URL, so a share then carries the first image's URL.
		if (index==0) {
		// 设置分享按钮的点击事件
		holder.headerView.setOnClickListener(new ShareClickListener(this, title, sid,null,imageUrlString,holder.praiseView,holder.shareIconView, position));
		}
		// Loads through the shared ImageLoader with default options; ImageLoadListener3 gets the
		// same index, holder, ids and URL so the callback can tie the result to this slot and
		// post.
		this.imageLoader.displayImage(imageUrlString, view,
				ImageLoaderHelper.createDefaultOptions(), new ImageLoadListener3(this, index, holder, title, sid,imageUrlString,position));
	}
	/**
	 * 删除
	 * 
	 * @param id
	 */
	final void deleteItem(String id) {
		boolean isNetWorkConnected = ScreenUtils.isNetworkConnected(context);
		if (isNetWorkConnected) {
			// Runs ReportTask2 with the id only; unlike sendRequest, no row position is passed.
			new ReportTask2(this, id).execute();
		} else {
			ToastUtils.showToast(context, R.string.network_error);
		}
	}

	// 点赞
	final void voteAction(String id, ImageView star, TextView count,
			View shareBtn, int position) {
		boolean isNetWorkConnected = ScreenUtils.isNetworkConnected(context);
		if (isNetWorkConnected) {
			// Offline, the praise task is never created, so the star, count and share views stay
			// unchanged.
			new PraiseTask2(this, id, star, count, position, shareBtn).execute();
		} else {
			ToastUtils.showToast(context, R.string.network_error);
		}
	}
	
	/**
	 * Both sides start at defaultSize and are replaced only after both strings parse, so a bad
	 * height also discards a good width. If either side exceeds defaultSize, both fall back to it,
	 * giving a square instead of a scaled box. With default 900: ("600","400") gives [600,400],
	 * ("1200","300") gives [900,900] and ("abc","300") gives [900,900].
	 */
	private int[] parseSizes(String widthStr,String heightStr,int defaultSize){
		int[] sizes=new int[2];
		sizes[0]=defaultSize;
		sizes[1]=defaultSize;
		try{
			int width=Integer.valueOf(widthStr);
			int height=Integer.valueOf(heightStr);
			sizes[0]=width;
			sizes[1]=height;
			if(width>defaultSize||height>defaultSize){
				sizes[0]=defaultSize;
				sizes[1]=defaultSize;
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		return sizes;
	}
	// 点赞
	final void sendFlagAction(int position, boolean isPraise, String tid) {
		boolean isNetWorkConnected = ScreenUtils.isNetworkConnected(context);
		if (isNetWorkConnected) {
			// Passes isPraise and the post id to PraiseStateTask; offline only the toast appears.
			new PraiseStateTask(this, isPraise, tid, position).execute();
		} else {
			ToastUtils.showToast(context, R.string.network_error);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the post, when items
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ArticleDetail item = (ArticleDetail) items.get(position);

		// These placeholder types are inflated fresh on every call and get no tag. The tag check
		// below relies on that so it never reuses a tip row as a post row.
		if (item.getType() == -1 || item.getType() == -2) {
			convertView = inflater.inflate(R.layout.meifatie_tips_layout, null);
			int width = ScreenUtils.getScreenSize((Activity)context)[0];
			int height = ScreenUtils.getScreenSize((Activity)context)[1];
			// Integer division runs first: width 1080 gives 1080 / 3 = 360, times 2 = 720. With
			// height 1920 and a 60px status bar, the tip row is 1920 - 60 - 720 = 1140px tall.
			int bottomHeight = width / 3 * 2;
			int itemHeight = height - ScreenUtils.getStatusBarHeight(context)
					- bottomHeight;
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					width, itemHeight);
			TextView tipsText = (TextView) convertView
					.findViewById(R.id.tips_text);
			if (item.getType() == -1) {
				tipsText.setText(context.getString(R.string.weifabuxuantietishi));
			} else if (item.getType() == -2) {
				tipsText.setText(context.getString(R.string.tameifaguotiezi));
			}
			convertView.setLayoutParams(params);

		} else {
			ViewHolder holder;
			// A null tag means either there is no row to reuse or a recycled tip row arrived; both
			// need a fresh post layout with a new ViewHolder.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.userpost_listview_item,
						null);
				holder = new ViewHolder();
				
				// The holder field names do not match the view ids they hold, so check these
				// assignments before changing any binding below.
				holder.avatarImage = (CircleImageView) convertView
						.findViewById(R.id.touxiang_image);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.yonghuming_text);
				holder.praiseIconView = (ImageView) convertView
						.findViewById(R.id.shanchu_image);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.userpost_listview_dianzan_image);
				holder.genderView = (ImageView) convertView
						.findViewById(R.id.userpost_listview_diancai_image);
				holder.shareIconView = (ImageView) convertView
						.findViewById(R.id.userpost_listview_huifu_image);
				holder.headerView = convertView
						.findViewById(R.id.user_post_shareBtn);
				holder.rootView = convertView
						.findViewById(R.id.userpost_listview_zan_layout);

				// 6张小图
				holder.pictureViews[0] = (ImageView) convertView
						.findViewById(R.id.userpost_listview_small_image_1);
				holder.pictureViews[1] = (ImageView) convertView
						.findViewById(R.id.userpost_listview_small_image_2);
				holder.pictureViews[2] = (ImageView) convertView
						.findViewById(R.id.userpost_listview_small_image_3);
				holder.pictureViews[3] = (ImageView) convertView
						.findViewById(R.id.userpost_listview_small_image_4);
				holder.pictureViews[4] = (ImageView) convertView
						.findViewById(R.id.userpost_listview_small_image_5);
				holder.pictureViews[5] = (ImageView) convertView
						.findViewById(R.id.userpost_listview_small_image_6);

				holder.contentView = (CollapsibleTextView) convertView
						.findViewById(R.id.userpost_listview_tieba_neirong_text);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.userpost_listview_dianzanshu_text);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.userpost_listview_diancaishu_text);
				holder.praiseView = (TextView) convertView
						.findViewById(R.id.userpost_listview_huifu_text);
				holder.replyView = (TextView) convertView
						.findViewById(R.id.userpost_listview_shijian_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// avatarImage 带圈ImageView
			holder.avatarImage.setBorderWidth(4);
				
			// The avatar is loaded only when a user was passed in.
			if (user != null)
				ImageLoaderHelper.displayAvatarUsingLoader(imageLoader,
						holder.avatarImage, user.getUrl());
			// 头像边框色
			holder.avatarImage.setBorderColor(ScreenUtils.getBorderColor(
					item.getTotal(),context));
			// A new listener per bind carries this item's page, count, name and title, so a
			// recycled row never keeps the previous post's data.
			holder.praiseIconView.setOnClickListener(new MoreMenuClickListener(this, item.getPage(),
					item.getCount(), item.getName(), item.getTitle(), position));
			
			// 用户名
			holder.titleView.setText(user.getAuthor());
			// 内容
			String content = item.getAuthor();
			// An empty text hides the collapsible view. The else branch must show it again,
			// because a recycled row may arrive hidden.
			if (content.equals("")) {
				holder.contentView.setVisibility(View.GONE);
			} else {
				holder.contentView.setVisibility(View.VISIBLE);
				Spannable span = SmileUtils.getSmiledText(context, content);
				// 设置内容
				holder.contentView.setContentText(span, TextView.BufferType.NORMAL);
			}
			// 回复Sid
			String sid = item.getTitle();
			// 设置分享按钮的点击事件
			holder.headerView.setOnClickListener(new ShareClickListener(this,
					content, sid,null, "",holder.praiseView,holder.shareIconView,position));
			// 点赞数
			holder.nameView.setText(item.getSummary() + "");
			// 踩数
			holder.timeView.setText(item.getTotal() + "");
			// 评论留言数
			holder.praiseView.setText(item.getSize() + "");
			// 点赞布局的点击事件
			holder.rootView.setOnClickListener(new PraiseClickListener(this,sid, holder.avatarView,holder.nameView,
					position));
			// setOnClickListener above makes rootView clickable again, so this flag check must run
			// after it. A flagged post shows the pressed icon and its praise area stops taking
			// clicks.
			if (item.getFlag() == 0) {
				// 点赞暂未被点
				holder.avatarView
						.setImageResource(R.drawable.xuanba_dianzan_image_nomal);
				holder.rootView.setClickable(true);
			} else {
				// 点赞已经被点
				holder.avatarView
						.setImageResource(R.drawable.xuanba_dianzan_image_pressed);
				holder.rootView.setClickable(false);
			}
			// The reply icon follows the same flag as the praise icon.
			if (item.getFlag() == 0) {
				// 评论还未被评论
				holder.genderView
						.setImageResource(R.drawable.xuanba_huifu_image_normal);
			} else {
				// 评论已经被评论
				holder.genderView
						.setImageResource(R.drawable.xuanba_huifu_image_pressed);
			}
			// 评论发表时间
			holder.replyView.setText(CountFormatter.formatTime(Long.parseLong(item.getDate())));
			// Each entry is a ContactInfo whose name is the image URL; a null list hides all six
			// slots in the final else.
			ArrayList items = item.getItems();// 取出item集合
			if (items != null) {
			int pictureSize = items.size();
			// Four pictures go to slots 0, 1, 3 and 4, and slots 2 and 5 are hidden. Click
			// listeners keep the picture index, so picture 2 sits in slot 3 but opens index 2.
			if (pictureSize==4) {
				for (int i = 0; i < holder.pictureViews.length; i++) {
					holder.pictureViews[i].getLayoutParams().width = imageSize;
					holder.pictureViews[i].getLayoutParams().height = imageSize;
						if (i < 2) {//i=0,i=1
							holder.pictureViews[i].setVisibility(View.VISIBLE);
							loadImage(holder.pictureViews[i], ((ContactInfo) items.get(i)).getName(), i, holder,content, sid,position);
											holder.pictureViews[i]
													.setOnClickListener(new PictureClickListener(this,
															items, i));
										} else if (i == 2) {//i=2
											// Loaded with index 3, the slot index, while its click
											// listener below uses picture index 2.
											holder.pictureViews[3].setVisibility(View.VISIBLE);
											loadImage(holder.pictureViews[3], ((ContactInfo) items
															.get(i)).getName(), 3, holder,
													 content , sid, position);

											holder.pictureViews[3]
													.setOnClickListener(new PictureClickListener(this,
															items, 2));
										} else if (i == 3) {//i=3

											holder.pictureViews[4].setVisibility(View.VISIBLE);
											loadImage(holder.pictureViews[4], ((ContactInfo) items.get(i)).getName(), 4, holder,
													 content, sid, position);
											//点击大图
											holder.pictureViews[4]
													.setOnClickListener(new PictureClickListener(this,
															items, 3));
										} else if (i > 3) {
											// Runs for i = 4 and 5, hiding the two unused slots.
											holder.pictureViews[2].setVisibility(View.GONE);
											holder.pictureViews[5].setVisibility(View.GONE);
										} else {
											holder.pictureViews[i]
													.setVisibility(View.GONE);
										}

					} 
					
				}
			
			else if (pictureSize <= 6) {
				// Slot i shows picture i and later slots are hidden: 3 pictures fill slots 0 to 2
				// and hide 3 to 5. Every slot, hidden or not, is sized to imageSize and gets a
				// click listener.
				for (int i = 0; i < holder.pictureViews.length; i++) {
					if (i >= pictureSize && i != 0) {
						holder.pictureViews[i].setVisibility(View.GONE);
					} else {
							loadImage(holder.pictureViews[i], ((ContactInfo) items.get(i)).getName(), i, holder,
								 content, sid, position);
							holder.pictureViews[i].setVisibility(View.VISIBLE);
					}
					holder.pictureViews[i].getLayoutParams().width = imageSize;
					holder.pictureViews[i].getLayoutParams().height = imageSize;
					holder.pictureViews[i].setOnClickListener(new PictureClickListener(this, items,
							i));
				}
       
			} else {
				// 全部隐藏
				for (int i = 0; i < holder.pictureViews.length; i++) {
					// More than six pictures hide every slot instead of showing a subset.
					holder.pictureViews[i].setVisibility(View.GONE);
				}
			}
			// A single picture is handled again after the branch above. Slot 0 is resized from the
			// email and city fields read as width and height, capped by parseSizes at imageWidth,
			// then loaded a second time at that size.
			if (pictureSize == 1) {
				holder.pictureViews[0].setVisibility(View.VISIBLE);
				ContactInfo item1 = (ContactInfo) items.get(0);
			int[] sizes = parseSizes(item1.getEmail(), item1.getCity(), (int)imageWidth);
                    // 全屏图
					  holder.pictureViews[0].getLayoutParams().width = sizes[0];
					  holder.pictureViews[0].getLayoutParams().height = sizes[1];
					 holder.pictureViews[0].setOnClickListener(new PictureClickListener(this,
							items, 0));
					 loadImage(holder.pictureViews[0], ((ContactInfo) items.get(0)).getName(), 0, holder,
							 content, sid, position);	
				}
			
		}
			
			
			
		else {
			// Without a picture list every slot is hidden, so no image from a recycled row stays
			// visible.
			for (int i = 0; i < holder.pictureViews.length; i++) {
				holder.pictureViews[i].setVisibility(View.GONE);
			}
		}
			// The row itself opens the post by sid, while the buttons bound above keep their own
			// listeners.
			convertView.setOnClickListener(new OpenPostClickListener(this,sid));
		}
		return convertView;
	}

}
