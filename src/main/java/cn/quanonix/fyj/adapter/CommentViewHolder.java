package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

/**
 * Caches row views for CommentAdapter; outer is the adapter that created it.
 */
class CommentViewHolder {
	final CommentAdapter outer;
	CircleImageView avatar;
	TextView nameView;
	TextView descView;
	TextView timeView;
	LinearLayout actionLayout;
	TextView actionView;
	ImageView badgeView;

	RelativeLayout rootLayout;

	CommentViewHolder(CommentAdapter outer) {
		this.outer = outer;
	}
}
