/*
 * Forwards a tap to owner.likePost with the post id, the like icon and count views captured at
 * bind time, the tapped view and the row position.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class LikeClickListener2 implements View.OnClickListener {
    final PostListAdapter owner;
    private ImageView icon;
    private String postId;
    private TextView countText;
    private int position;

    public LikeClickListener2(PostListAdapter owner,String postId, ImageView icon, TextView countText, int position) {
        this.owner = owner;
        this.icon=icon;
        this.postId=postId;
        this.countText=countText;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        owner.likePost(postId,icon,countText,view,position);
    }

}
