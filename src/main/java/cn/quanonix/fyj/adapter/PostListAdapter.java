/*
 * Binds a list of posts to recycled row views, filling in the avatar, text, counts, time, like and
 * reply icons, and a grid of up to six thumbnails whose layout depends on how many images a post
 * has. Every bind attaches fresh click listeners, so a recycled row never keeps the previous row's
 * actions. Network actions start only after a connectivity check, and each runs as its own
 * AsyncTask that reads this adapter's package-visible fields. Those tasks and the animation
 * listener change the shared list and call notifyDataSetChanged, which comes back through getView.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.ArticleDetail;
import cn.quanonix.fyj.model.ContactInfo;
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
 * 贴子列表适配器
 * 
 */
public class PostListAdapter extends BaseAdapter {

	/**
	 * Must be an Activity, since loadMetrics casts it; it is also shared with every task and
	 * listener built here.
	 */
	Context context;
	/**
	 * Rows are ArticleDetail objects; the tasks in this package remove or change entries, so the
	 * list is owned jointly with them.
	 */
	ArrayList state;
	/**
	 * Read once from stored user info, slot 1 as the id and slot 0 as the name; the tasks send
	 * these with each request.
	 */
	String currentUserId;
	String currentUserName;

	/**
	 * Side of each square thumbnail, a quarter of the screen width.
	 */
	private int imageSize;
	/**
	 * Widest allowed size for a single image, used as the clamp in clampSizes.
	 */
	private float imageWidth;

    // 准备ImageLoader

    private ImageLoader imageLoader;

	public PostListAdapter(Context context, ArrayList state, ImageLoader imageLoader) {
		this.context = context;
		this.state = state;
		final String[] userInfo = UserInfoPrefs.getUserInfo(context);
		currentUserId = userInfo[1];
		currentUserName = userInfo[0];
        this.imageLoader = imageLoader;
        loadMetrics();
	}

    private void loadMetrics() {
        int[] screenSize = ScreenUtils.getScreenSize((Activity) context);
        // Example: on a 1080-pixel screen where 40dp is 120 pixels, (1080 - 120) * 0.9375 gives
        // 900.
        imageWidth = (screenSize[0] - ScreenUtils.dip2px(context, 40.0F)) * 0.9375F;
        // Example: 1080 / 4.0 gives 270, so each thumbnail is 270 by 270.
        imageSize = (int) (screenSize[0] / 4.0);
    }

    @Override
	public int getCount() {
		return state.size();
	}

	@Override
	public Object getItem(int position) {
		return state.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever rows are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        final ArticleDetail post = (ArticleDetail) state.get(position);
        PostViewHolder holder = null;
		// A new row inflates the layout and caches its child views in a holder kept as the view's
		// tag; a recycled row reads that holder back.
		if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.woshoucangde_listview_item, null);
            holder = new PostViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.touxiang_image);
            holder.userNameText = (TextView) convertView.findViewById(R.id.yonghuming_text);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.shanchu_image);
            holder.shareLayout = convertView.findViewById(R.id.favorite_share_layout);
            holder.likeLayout = convertView.findViewById(R.id.zan_layout);
            holder.likeImage = (ImageView) convertView.findViewById(R.id.zan_image);
            holder.replyImage = (ImageView) convertView.findViewById(R.id.huifu_image);
            holder.shareImage = (ImageView) convertView.findViewById(R.id.share_image);
            holder.contentText = (CollapsibleTextView) convertView.findViewById(R.id.tieba_neirong_text);
            holder.images[0] = (ImageView) convertView.findViewById(R.id.small_image_1);
            holder.images[1] = (ImageView) convertView.findViewById(R.id.small_image_2);
            holder.images[2] = (ImageView) convertView.findViewById(R.id.small_image_3);
            holder.images[3] = (ImageView) convertView.findViewById(R.id.small_image_4);
            holder.images[4] = (ImageView) convertView.findViewById(R.id.small_image_5);
            holder.images[5] = (ImageView) convertView.findViewById(R.id.small_image_6);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.zanshu_text);
            holder.replyCountText = (TextView) convertView.findViewById(R.id.huifu_text);
            holder.shareCountText = (TextView) convertView.findViewById(R.id.share_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.shijian_text);
            convertView.setTag(holder);
		} else {
            holder = (PostViewHolder) convertView.getTag();
		}
        holder.avatar.setBorderWidth(4);
        // This border color is replaced further down by one derived from the post's total, so only
        // the later call shows.
        holder.avatar.setBorderColor(Color.parseColor(context.getString(R.color.user_head_one_border)));
        // getName is passed as the user id for the profile check.
        holder.avatar.setOnClickListener(new      ProfileClickListener(this, post.getName()));
        String tag;
        // A null or empty tag falls back to the default avatar image, so a recycled row never
        // shows the previous user's picture.
        if ((tag = post.getTag()) != null && !tag.equals("")) {
            ImageLoaderHelper.displayAvatar(holder.avatar,
                    post.getTag());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar_default_man);
        }
        holder.avatar.setBorderColor(ScreenUtils.getBorderColor(post
                .getTotal(), context));

        String content = post.getAuthor();
        // getAuthor holds the body text and must be non-null; empty text hides the view, otherwise
        // emoticon codes are turned into images.
        if (content.equals("")) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            Spannable span = SmileUtils.getSmiledText(context, content);
            holder.contentText.setContentText(span, TextView.BufferType.NORMAL);
        }

        holder.likeCountText.setText(post.getSummary()); // 点赞 summary
        holder.replyCountText.setText(post.getUrl()); // 回复 url
        holder.shareCountText.setText(post.getSize() + ""); // 分享 size
        holder.userNameText.setText(post.getCategory()); // 用户名
        // title identifies the post for every listener below. The share listener set next has no
        // URL; loadImage replaces it for slot 0 with one carrying the URL, and ImageLoadListener
        // later replaces that with one carrying the bitmap. getDate must hold a numeric string,
        // because it is parsed as a long for the time text.
        final String title = post.getTitle();// 文章唯一性

        // 设置收藏和分享的点击事件
        holder.shareLayout.setOnClickListener(new ShareClickListener2(this,
                content, title, null, "", holder.shareCountText, holder.shareImage, position));

        // 设置点赞的点击事件
        holder.likeLayout.setOnClickListener(new LikeClickListener2(this, title,
                holder.likeImage, holder.likeCountText, position));

        // 设置删除按钮事件
        holder.deleteImage.setOnClickListener(new FollowClickListener2(this, post.getPage(), post.getCount(), post
                .getName(), post.getTitle(), position));
        // 显示日期
        holder.timeText.setText(CountFormatter.formatTime(Long.parseLong(post.getDate())));

        // 显示该用户当前是否对该文章点过赞
        if (post.getLevel() == 0) {
            // Level 0 means not yet liked; any other value shows the pressed icon, and
            // LikeAnimationListener sets 1 after a like.
            holder.likeImage.setImageResource(R.drawable.xuanba_dianzan_image_nomal);
        } else {
            holder.likeImage.setImageResource(R.drawable.xuanba_dianzan_image_pressed);

        }

        // 回复图标状态
        if (post.getFlag() == 0) {
            // The reply icon follows the same rule using the flag field.
            holder.replyImage.setImageResource(R.drawable.xuanba_huifu_image_normal);
        } else {
            holder.replyImage.setImageResource(R.drawable.xuanba_huifu_image_pressed);
        }
        // 显示图片
        ArrayList items = post.getItems();

        // 如果有图片，则显示
        if (items != null) {
            // A null image list hides all six slots in the final else branch.
            int size = items.size();
            // 如果是4张图片,则按两行两列显示
            if (size == 4) {
                // Four images are mapped to slots 0, 1, 3 and 4, so they show as two pairs; each
                // click listener still gets the image's own index 0 to 3.
                for (int i = 0; i < holder.images.length; i++) {
                    holder.images[i].getLayoutParams().width = imageSize;
                    holder.images[i].getLayoutParams().height = imageSize;
                    // 显示一，二
                    if (i < 2) {
                        holder.images[i].setVisibility(View.VISIBLE);
                        loadImage(holder.images[i], ((ContactInfo) items
                                        .get(i)).getName(), i,  holder, content,
                                title, position);
                        holder.images[i]
                                .setOnClickListener(new      PictureClickListener2(this,
                                        items, i));
                    } else if (i == 2) {
                        // The third image goes into slot 3 while its click listener keeps index 2.
                        holder.images[3].setVisibility(View.VISIBLE);
                        loadImage(holder.images[3], ((ContactInfo) items
                                        .get(i)).getName(), 3,  holder, content,
                                title, position);
                        holder.images[3]
                                .setOnClickListener(new      PictureClickListener2(this,
                                        items, 2));
                    } else if (i == 3) {
                        holder.images[4].setVisibility(View.VISIBLE);
                        loadImage(holder.images[4], ((ContactInfo) items
                                        .get(i)).getName(), 4,  holder, content,
                                title, position);
                        holder.images[4]
                                .setOnClickListener(new      PictureClickListener2(this,
                                        items, 3));
                    } else if (i > 3) {
                        // Slots 2 and 5 are hidden once i passes 3, and they stay empty in the
                        // four-image layout.
                        holder.images[2].setVisibility(View.GONE);
                        holder.images[5].setVisibility(View.GONE);
                    } else {
                        holder.images[i].setVisibility(View.GONE);
                    }
                }
                // 如果图片正好是6张以内
            } else if (size <= 6) {
                for (int i = 0; i < holder.images.length; i++) {
                    // Example: with 3 images, slots 0 to 2 are loaded and shown and slots 3 to 5
                    // are hidden.
                    if (i >= size && i != 0) {
                        holder.images[i].setVisibility(View.GONE);
                    } else {
                        loadImage(holder.images[i], ((ContactInfo) items
                                        .get(i)).getName(), i,  holder, content,
                                title, position);
                        holder.images[i].setVisibility(View.VISIBLE);
                    }
                    // 设置图片宽高小于4时，使用下边的设置（要求除了4除外）
                    holder.images[i].getLayoutParams().width = imageSize;
                    // Each slot is resized to a square here on every bind, which resets a recycled
                    // row that last held a single large image.
                    holder.images[i].getLayoutParams().height = imageSize;
                    holder.images[i]
                            .setOnClickListener(new      PictureClickListener2(this,
                                    items, i));
                }
            }
            // 如果只有一张图片，将使用内容中给的比例来进行显示(1张时只显示一张)
            if (size == 1) {
                // One image has already been loaded at thumbnail size by the branch above; here
                // slot 0 is resized from the stored dimensions and loaded again.
                holder.images[0].setVisibility(View.VISIBLE);
                ContactInfo item1 = (ContactInfo) items.get(0);
                // getEmail and getCity are passed as the width and height strings, bounded by
                // imageWidth.
                int[] whh = clampSizes(item1.getEmail(), item1.getCity(),
                        (int) imageWidth);
                holder.images[0].getLayoutParams().width = whh[0];
                holder.images[0].getLayoutParams().height = whh[1];
                holder.images[0]
                        .setOnClickListener(new      PictureClickListener2(this,
                                items, 0));
                loadImage(holder.images[0], ((ContactInfo) items.get(0)).getName(),
                        0,  holder, content, title, position);
            }

        } else {
            for (int i = 0; i < holder.images.length; i++) {
                holder.images[i].setVisibility(View.GONE);
            }
        }
        // A click anywhere else on the row goes to the detail listener, keyed by the post title.
        convertView.setOnClickListener(new      PostDetailClickListener(this,
                post.getTitle()));

		return convertView;
	}

    private void loadImage(ImageView v, String url, int i,
                           PostViewHolder holder, String content, String title, int position) {
        // Only the first image slot updates the share action, now with that image's URL.
        if (i == 0) {
            holder.shareLayout.setOnClickListener(new      ShareClickListener2(this,
                    content, title, null, url, holder.shareCountText, holder.shareImage, position));
        }
        // The listener gets the slot number and the row position in that order, and uses the slot
        // to decide whether to rebind sharing once the bitmap arrives.
        imageLoader.displayImage(url, v, ImageLoaderHelper.getDisplayOptions(),
                new ImageLoadListener(this, i, holder, content, title, url, position));
    }

    /**
     * Like the other action methods below, this shows the network error and starts nothing when
     * there is no connection; the task reports its own result later on the UI thread.
     */
    final void toggleFavorite(final int position, boolean cancel, final String title) {
        if (ScreenUtils
                .isNetworkAvailable(context)) {
            new FavoriteTask(this, cancel, title, position).execute();
        } else {
            ToastUtils.show(context,
                    R.string.network_error);
        }
    }

    /**
     * praise is passed unchanged to PraiseTask, which sends it as the follow flag.
     */
    final void praise(final int position, boolean praise, final String title) {
        if (ScreenUtils
                .isNetworkAvailable(context)) {
            new PraiseTask(this, praise, title, position).execute();
        } else {
            ToastUtils.show(context,
                    R.string.network_error);
        }
    }

    /**
     * The task snapshots the row at this position right away, so the position must still be valid.
     */
    final void deletePost(final int position, final String title) {
        if (ScreenUtils
                .isNetworkAvailable(context)) {
            new DeletePostTask(this, title, position).execute();
        } else {
            ToastUtils.show(context,
                    R.string.network_error);
        }

    }

    /**
     * bt is the clicked control, which LikePostTask disables after a successful like.
     */
    final void likePost(final String title, final ImageView iv1,
                        final TextView message_number, final View bt, final int position) {
        if (ScreenUtils
                .isNetworkAvailable(context)) {
            new LikePostTask(this, title, iv1, message_number, position, bt).execute();
        } else {
            ToastUtils.show(context,
                    R.string.network_error);
        }
    }

    void playLikeAnimation(final ImageView iv1, final TextView message_number, final int position) {
        // The new count is the displayed text plus one, so "12" becomes 13; the text must be a
        // plain integer or valueOf throws.
        int mid = Integer.valueOf(message_number
                .getText().toString()) + 1;
        final Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.anim);
        // 添加动态效果
        animation.setInterpolator(new LinearInterpolator());
        animation
                .setAnimationListener(new LikeAnimationListener(
                        this, iv1, message_number, mid, position));
        iv1.startAnimation(animation);

    }

    /**
     * Returns width and height for a single image. Example: "200" and "300" with a maximum of 900
     * stay 200 by 300.
     */
    private int[] clampSizes(String width, String height,
                             int maxImageWidth) {
        int[] ret = new int[]{maxImageWidth, maxImageWidth};
        try {
            ret[0] = Integer.valueOf(width);
            ret[1] = Integer.valueOf(height);
            // If either side is too large, both become the maximum, so "1200" by "800" turns into
            // a 900 by 900 square and the aspect ratio is lost.
            if (ret[0] > maxImageWidth || ret[1] > maxImageWidth) {
                ret[0] = ret[1] = maxImageWidth;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ret[0] = ret[1] = maxImageWidth;
        }
        return ret;
    }

    final void sendComment(final String message) {
        if (ScreenUtils
                .isNetworkAvailable(context)) {
            new SendCommentTask(this, message).execute();
        } else {
            ToastUtils.show(context,
                    R.string.network_error);
        }
    }
}
