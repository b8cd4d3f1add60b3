/*
 * Caches the avatar, description, action button and name views of one AttentionAdapter row.
 */
package cn.quanonix.fyj.adapter;

import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

final class AttentionViewHolder {
	CircleImageView avatar;
	TextView descView;
	TextView actionView;
	TextView nameView;
	
}
