/*
 * Caches a row's avatar, title, content, time and badge views, together with the FansAdapter that
 * owns the row.
 */
package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

class RowHolder {
	final FansAdapter fansAdapter;
	CircleImageView avatar; // 用户头像
	TextView title;
	TextView content;
	TextView time;
	ImageView badge;

	RowHolder(FansAdapter fansAdapter) {
		this.fansAdapter = fansAdapter;
	}
}
