/*
 * Binds PersonProfile items to fans_list_item rows sized from the screen width, with an avatar,
 * gender icon, two text lines and an action button that always shows the delete drawable. The
 * button is hidden when type is 1. Clicks go to ActionClickListener on the button and
 * BlackUserProfileListener on the avatar. requestFollow runs DeletePostTask3 for a user id and
 * position when the network is connected. The context must be an Activity for the size cast.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.PersonProfile;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import java.util.ArrayList;

public class FollowActionHost extends BaseAdapter {
	Context context;
	ArrayList items;
	/**
	 * Holds whichever row holder getView bound last. setFollowButton reads this field rather than
	 * its own argument, so it only works right when called from getView after the field is set.
	 */
	FollowHolder holder;

	private int itemWidth;
	private int avatarSize;

	private int type;

	public FollowActionHost(Context context, ArrayList items, int type) {
		this.context = context;
		this.items = items;
		this.type = type;

		calculateSizes();
	}

	/**
	 * For a 1080 px screen, itemWidth is 216 and avatarSize is 216 / 2.0 × 1.8 = 194.4, truncated
	 * to 194.
	 */
	private void calculateSizes() {
		int[] size = ScreenUtils.getScreenSize((Activity) context);
		itemWidth = (int) (size[0] / 5.0);
		avatarSize = (int) (itemWidth / 2.0 * 1.8f);
	}

	/**
	 * The status argument is ignored; the visibility of the button depends only on type.
	 */
	private void setFollowButton(TextView textView, int status) {
		textView.setBackgroundResource(R.drawable.shanchu_blackuser_icon);

		if (type == 1) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The follow flag is not used, and nothing is shown when the device is offline.
	 */
	final void requestFollow(boolean follow, String userId, int position) {
		if (ScreenUtils.isNetworkConnected(context)) {
			new DeletePostTask3(this, userId, position).execute(new String[0]);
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fans_list_item, null);

			holder = new FollowHolder(this);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.fans_avatar);
			holder.sexIcon = (ImageView) convertView
					.findViewById(R.id.fans_sex_icon);
			holder.followButton = (TextView) convertView
					.findViewById(R.id.fans_item_btnfollow);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.fans_nickname);
			holder.descView = (TextView) convertView
					.findViewById(R.id.fans_descreption);

			convertView.setTag(holder);
		} else {
			holder = (FollowHolder) convertView.getTag();
		}

		convertView.setBackgroundColor(Color.parseColor(context
				.getString(R.color.find_item_color)));

		PersonProfile item = (PersonProfile) items.get(position);

		holder.avatar.getLayoutParams().width = avatarSize;
		holder.avatar.getLayoutParams().height = avatarSize;

		convertView.findViewById(R.id.layout1).getLayoutParams().width = itemWidth;
		convertView.findViewById(R.id.contentLayout).getLayoutParams().height = avatarSize;

		// Loads the image from getIdNumber first; when getMaskedIdNumber is not empty, a second
		// load into the same avatar follows.
		ImageLoaderHelper.displayImage(holder.avatar, item.getIdNumber());

		String url = item.getMaskedIdNumber();
		if (!url.equals("")) {
			ImageLoaderHelper.displayAvatarWithListener(holder.avatar, url);
		}

		holder.avatar.setBorderWidth(4);
		holder.avatar.setBorderColor(Color.parseColor(context
				.getString(R.color.user_head_one_border)));
		holder.avatar.setBorderColor(ScreenUtils.getHeadBorderColor(
				item.getRank(), context));
		holder.avatar.setOnClickListener(new BlackUserProfileListener(this, item
				.getName(), position));

		holder.descView.setText(item.getAddress());
		holder.nameView.setText(item.getOccupation());

		setFollowButton(holder.followButton, item.getScore());
		// The listener captures the score, position and name of this row at bind time.
		holder.followButton.setOnClickListener(new ActionClickListener(this, item
				.getScore(), position, item.getName()));

		holder.sexIcon.setVisibility(View.VISIBLE);
		// Gender 1 selects the male icon; any other value selects the female icon.
		if (item.getGender() == 1) {
			holder.sexIcon.setImageResource(R.drawable.sex_man_icon);
		} else {
			holder.sexIcon.setImageResource(R.drawable.sex_woman_icon);
		}

		convertView.setBackgroundColor(context.getResources().getColor(
				R.color.faxian_background));

		return convertView;
	}

}
