/*
 * Image load listener for the photo pager: once a picture has loaded inside
 * PictureDisplayActivity, a long press on its view opens a save dialog.
 */
package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.PictureDisplayActivity;

class ImageLoadListener2 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private final Context context;
    final PhotoPagerAdapter owner;

    ImageLoadListener2(PhotoPagerAdapter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // Other contexts get no long-press handler; the listener captures the decoded bitmap and
        // the URI for the disk-cache lookup.
        if (context instanceof PictureDisplayActivity) {
            view.setOnLongClickListener(new SaveImageLongClickListener(
                    this, context, loadedImage, imageUri));
        }
    }
}
