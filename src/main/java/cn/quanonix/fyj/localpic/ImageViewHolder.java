/*
 * Holds the thumbnail and check-icon views of one image grid cell so ImageGridAdapter can rebind
 * recycled cells without looking them up again.
 */
package cn.quanonix.fyj.localpic;

import android.widget.ImageView;

class ImageViewHolder {
	public ImageView image;
	public ImageView checkBox;
}
