/*
 * Caches the four child views of one folder grid cell so FolderAdapter can rebind a recycled cell
 * without looking them up again.
 */
package cn.quanonix.fyj.localpic;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片附图
 */
class FolderViewHolder {
	ImageView image;
	TextView title;
	TextView count;
	ImageView checkView;
}
