package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;
import cn.quanonix.fyj.view.viewutils.CollapsibleTextView;

/**
 * Row views of a post, kept in the row's tag. PostListAdapter (favourites) fills the first set,
 * PostListAdapter2 (board posts) the second; both share content, counts, time and share layout.
 */
class PostViewHolder {
	PostListAdapter2 adapter;

	CollapsibleTextView contentText;
	TextView timeText;
	TextView replyCountText;
	TextView shareCountText;
	LinearLayout shareLayout;

	// PostListAdapter
	CircleImageView avatar;
	TextView userNameText;
	ImageView deleteImage;
	View likeLayout;
	ImageView likeImage;
	ImageView replyImage;
	ImageView shareImage;
	TextView likeCountText;
	ImageView[] images;

	// PostListAdapter2
	CircleImageView avatarImage;
	ImageView topIcon;
	ImageView zanIcon;
	ImageView shareIcon;
	ImageView expandIcon;
	LinearLayout expandLayout;
	ImageView replyIcon;
	TextView nicknameText;
	TextView zanCountText;
	LinearLayout zanLayout;
	ImageView firstImage;
	ImageView smallImage1;
	ImageView smallImage2;
	ImageView smallImage3;
	ImageView smallImage4;
	ImageView smallImage5;
	ImageView smallImage6;
	ImageView[] smallImages;

	PostViewHolder() {
		images = new ImageView[6];
	}

	PostViewHolder(PostListAdapter2 adapter) {
		this.adapter = adapter;
		smallImages = new ImageView[6];
	}
}
