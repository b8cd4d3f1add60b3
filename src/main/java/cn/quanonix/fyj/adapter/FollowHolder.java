/*
 * Caches the views of one blocked-user row and keeps a reference to the FollowActionHost that made
 * it.
 */
package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

/**
 * Holder for a row of FollowActionHost (blocked users), stored in the row's tag.
 */
class FollowHolder {
	CircleImageView avatar;
	ImageView sexIcon;
	TextView followButton;
	TextView nameView;
	TextView descView;

	final FollowActionHost owner;

	FollowHolder(FollowActionHost owner) {
		this.owner = owner;
	}
}
