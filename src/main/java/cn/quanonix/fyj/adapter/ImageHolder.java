/*
 * Caches the thumbnail, first-page mark and delete button of one post image grid cell.
 */
package cn.quanonix.fyj.adapter;

import android.widget.ImageView;

final class ImageHolder {
    ImageView thumbnail;
    ImageView firstPageMark;
    ImageView deleteButton;
}
