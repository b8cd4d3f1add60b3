/*
 * Holds everything needed to share one post and, on a tap, opens the share dialog with a
 * ShareCallback2. That callback reads these fields when the user picks a target.
 */
package cn.quanonix.fyj.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.utils.ShareDialogHelper;

class ShareClickListener2 implements View.OnClickListener {
    final PostListAdapter owner;
    int position;
    /**
     * These fields are package-private so ShareCallback2 can read them.
     */
    String title;
    String postId;
    /**
     * Used for the WeChat and Sina shares; imageUrl is used for QQ.
     */
    Bitmap thumbnail;
    String imageUrl;
    TextView countText;
    ImageView iconView;

    public ShareClickListener2(PostListAdapter owner, String title, String postId,
                               Bitmap thumbnail, String imageUrl, TextView countText, ImageView iconView,
                               int position) {

        this.owner = owner;
        this.title = title;
        this.postId = postId;
        this.thumbnail = thumbnail;
        this.imageUrl = imageUrl;

        this.countText = countText;
        this.iconView = iconView;
        this.position = position;

    }

    @Override
    public void onClick(View arg0) {

        ShareDialogHelper.showShareDialog(owner.context,
                new ShareCallback2(this));

    }
}
