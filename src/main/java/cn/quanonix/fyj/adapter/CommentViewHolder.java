/*
 * Holds the views of one comment row: avatar, nickname, comment text, floor label, a voice section
 * with its length and image, and the right-hand layout. It also keeps a reference to its
 * CommentAdapter.
 */
package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

class CommentViewHolder {
	final CommentAdapter outer;
	CircleImageView avatar;
	TextView nick;
	TextView comment;
	TextView floor;
	LinearLayout voiceLayout;
	TextView voiceLength;
	ImageView voiceImage;

	RelativeLayout rightLayout;

	CommentViewHolder(CommentAdapter outer) {
		this.outer = outer;
	}
}
