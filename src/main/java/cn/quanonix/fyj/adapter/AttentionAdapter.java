/*
 * Binds TransactionRecord items to rows of the fans_list_item layout: an avatar, two text lines
 * and a follow/unfollow button. getView reuses views through AttentionViewHolder and sizes each
 * avatar to a fifth of the screen width. It attaches UserProfileClickListener to the avatar and
 * LikeClickListener to the button. follow() starts a FollowTask, which writes the new status back
 * into the item and calls notifyDataSetChanged, so the next getView redraws the button. The
 * context must be an Activity, because both constructors cast it to read the screen size.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 关注的
 * 
 */
public class AttentionAdapter extends BaseAdapter {
	Context context;
	ArrayList items;
	
	/**
	 * Optional. It stays null when the four-argument constructor is used, and FollowTask checks
	 * for null before posting message 7 to it.
	 */
	Handler handler;
	/**
	 * Read by UserProfileClickListener to choose whether the context is opened as
	 * GeRenZiLiaoActivity (true) or TaRenZiLiaoActivity (false).
	 */
	boolean isSelf = true;

	private int itemSize;
	
	private ImageLoader imageLoader;

	public AttentionAdapter(Context context, ArrayList items, boolean isSelf, Handler handler, ImageLoader imageLoader) {
		this.context = context;
		this.items = items;
		this.isSelf = isSelf;
		this.handler = handler;
		this.imageLoader = imageLoader;

		calculateSizes();
	}
	
	public AttentionAdapter(Context context, ArrayList items, boolean isSelf, ImageLoader imageLoader) {
		this.context = context;
		this.items = items;
		this.isSelf = isSelf;
		this.imageLoader = imageLoader;

		calculateSizes();
	}

	/**
	 * Sets itemSize to a fifth of the screen width; for example a 1080 px wide screen gives 216.
	 * If the context is not an Activity, the cast throws.
	 */
	private void calculateSizes() {
		int[] size = ScreenUtils.getScreenSize((Activity) context);
		itemSize = (int) (size[0] / 5.0);
	}

	/**
	 * Status 0 shows the follow drawable; any other status shows the cancel-follow drawable.
	 */
	private void setFollowButton(TextView textView, int status) {
		if (status == 0) {
			textView.setBackgroundResource(R.drawable.guanzhu_icon);
		} else {
			textView.setBackgroundResource(R.drawable.quxiaoguanzhu);
		}
	}

	/**
	 * Does nothing but show a network-error toast when offline, so the button keeps its old
	 * listener.
	 */
	final void follow(boolean follow, String userId, int position, View actionView) {
		if (ScreenUtils.isNetworkConnected(context)) {
			FollowTask task = new FollowTask(this, follow, userId, actionView,
					position);
			// Swaps the button's listener before the request runs. It uses the inverted status and
			// true as the last flag; FollowTask swaps it again with false once any non-null result
			// arrives.
			actionView.setOnClickListener(new LikeClickListener(this, follow ? 0 : 1, position, userId, true));
			task.execute(new String[0]);
		} else {
			ToastUtils.showToast2(context, R.string.network_error);
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		AttentionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fans_list_item, null);

			holder = new AttentionViewHolder();
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.fans_avatar);
			holder.descView = (TextView) convertView
					.findViewById(R.id.fans_descreption);
			holder.actionView = (TextView) convertView
					.findViewById(R.id.fans_item_btnfollow);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.fans_nickname);

			convertView.setTag(holder);
		} else {
			holder = (AttentionViewHolder) convertView.getTag();
		}

		// Set on every bind because a recycled row keeps whatever layout params it had before.
		holder.avatar.getLayoutParams().width = itemSize;
		holder.avatar.getLayoutParams().height = itemSize;
		
		convertView.findViewById(R.id.contentLayout).getLayoutParams().height = itemSize;

		TransactionRecord item = (TransactionRecord) items.get(position);

		// The masked number only decides whether to load an image; the image actually loaded comes
		// from getAccountNo.
		String url = item.getMaskedAccountNo();
		holder.avatar.setBorderWidth(4);
		holder.avatar.setBorderColor(Color.parseColor(context.getString(R.color.avatar_border_color)));
		holder.avatar.setBorderColor(ScreenUtils.getHeadBorderColor(item.getType(), context));
		if (!url.equals("")) {
			ImageLoaderHelper.displayImageUsingLoader(imageLoader, holder.avatar, item.getAccountNo());
		} else {
			// Cancels any pending load on this reused view, so an earlier row's image cannot land
			// on it after the default avatar is set.
			imageLoader.cancelDisplayTask(holder.avatar);
			holder.avatar.setImageResource(R.drawable.avatar_default_man);
		}
		
		holder.avatar.setOnClickListener(new UserProfileClickListener(this, item.getSourceAccount()));
		
		holder.descView.setText(item.getCurrency());
		holder.nameView.setText(item.getMemo());

		setFollowButton(holder.actionView, item.getStatus());
		// The listener captures this row's current status, position and source account, so a click
		// acts on the state shown when the row was last bound.
		holder.actionView.setOnClickListener(new LikeClickListener(this, item.getStatus(), position, item.getSourceAccount(), false));

		return convertView;
	}
}
