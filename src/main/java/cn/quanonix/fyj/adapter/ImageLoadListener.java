/*
 * Waits for a post image to finish loading and, for the first image slot only, rebinds the row's
 * share area so that sharing carries the loaded bitmap. PostListAdapter.loadImage builds it with
 * the image slot number as position and the row's list position as index.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完毕时的监听
 */
class ImageLoadListener extends SimpleImageLoadingListener {
    final PostListAdapter adapter;
    private final int position;
    private final PostViewHolder holder;
    private final String content;
    private final String title;
    private final String url;
    private final int index;

    ImageLoadListener(PostListAdapter adapter, int position, PostViewHolder holder, String content, String title, String url, int index) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.content = content;
        this.title = title;
        this.url = url;
        this.index = index;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        // Only slot 0 feeds the share action; loads in other slots change nothing here. The new
        // listener replaces the one loadImage set, which had the URL but no bitmap.
        if (this.position == 0) {
            holder.shareLayout.setOnClickListener(new       ShareClickListener2(this.adapter,
                    this.content, this.title, loadedImage, this.url, holder.shareCountText,
                    holder.shareImage, index));
        }
    }
}
