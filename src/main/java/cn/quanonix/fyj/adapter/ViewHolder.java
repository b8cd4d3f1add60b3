/*
 * Plain holder for the views of one post row, read by listeners such as ImageLoadListener3; it has
 * no behavior of its own.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;
import cn.quanonix.fyj.view.viewutils.CollapsibleTextView;

final class ViewHolder {

	TextView timeView;
	ImageView genderView;
	TextView nameView;
	CollapsibleTextView contentView;
	/**
	 * There are always six picture slots, allocated with the holder; each entry stays null until
	 * assigned.
	 */
	ImageView[] pictureViews = new ImageView[6];
	ImageView shareIconView;
	TextView replyView;
	TextView praiseView;
	ImageView praiseIconView;
	View headerView;
	TextView titleView;
	
	View rootView;
	CircleImageView avatarImage;
	ImageView avatarView;
}
