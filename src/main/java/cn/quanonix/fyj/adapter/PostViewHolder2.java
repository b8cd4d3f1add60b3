/*
 * Caches the views of one post row so binding can reuse them without calling findViewById again.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;
import cn.quanonix.fyj.view.viewutils.CollapsibleTextView;

class PostViewHolder2 {
	View root;

	CircleImageView avatar;
	TextView nameText;
	TextView timeText;
	CollapsibleTextView contentText;

	/**
	 * Six fixed picture slots; each stays null until assigned.
	 */
	ImageView[] pictures = new ImageView[6];

	View actionsLayout;
	ImageView likeIcon;
	TextView likeCount;
	ImageView commentIcon;
	TextView commentCount;
	ImageView shareIcon;
	TextView shareCount;
	ImageView moreIcon;

}
