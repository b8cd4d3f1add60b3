/*
 * Callback contract for an image load: a prepare step, success with a bitmap, or failure by type.
 */
package cn.quanonix.fyj.chatimage;

import android.graphics.Bitmap;

public abstract interface ImageLoadCallback {
    public abstract void onPrepare();
    public abstract void onSuccess(Bitmap bitmap);
    public abstract void onFailure(int type);
}
