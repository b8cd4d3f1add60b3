/*
 * Plain holder of view references for one rank row, with no behaviour of its own; its
 * package-private fields are left for code in the same package to set and read.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

final class RankViewHolder {

	CircleImageView avatar;

	TextView nameText;
	
	TextView levelText;

	TextView expText;

	TextView rankText;

	TextView scoreText;

	ImageView crown;

	RelativeLayout leftPanel;

	RelativeLayout rightPanel;

	ImageView icon;

	View topLine;

	View middleLine;

	View bottomLine;

	ImageView badge;
}
