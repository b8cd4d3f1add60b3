/*
 * Created by ImageLoadListener2 once a picture has loaded; it reaches the shared ImageLoader
 * through owner.owner, the PhotoPagerAdapter.
 */
package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.PictureDisplayActivity;

/**
 * Opens the save dialog with the loaded bitmap and the file the loader's getDiskCache() holds for the URL.
 */
class SaveImageLongClickListener implements View.OnLongClickListener {
    final ImageLoadListener2 owner;
    private final Bitmap bitmap;
    private final Context context;
    private final String imageUrl;

    SaveImageLongClickListener
            (ImageLoadListener2 owner, Context context, Bitmap bitmap, String imageUrl) {
        this.owner = owner;
        this.context = context;
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onLongClick(View v) {
        // Any exception from the cast, the disk-cache lookup or the dialog is swallowed, and
        // returning false leaves the long press unconsumed either way.
        try {
            ((PictureDisplayActivity) context).showFileSaveDialog(
                    bitmap, owner.owner.imageLoader.getDiskCache().get(imageUrl.toString()));
        } catch (Exception e) {
        }
        return false;
    }
}
