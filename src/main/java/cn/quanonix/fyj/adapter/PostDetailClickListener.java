/*
 * Opens XuanTieXiangQingActivity for one post, passing the id under the "postid" extra.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;

class PostDetailClickListener implements View.OnClickListener {
    final PostListAdapter owner;
    private String postId;

    public PostDetailClickListener(PostListAdapter postListAdapter, String postId) {
        this.owner = postListAdapter;
        this.postId = postId;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.context, XuanTieXiangQingActivity.class);

        // The id string is parsed to an Integer, so a non-numeric id throws NumberFormatException,
        // and the receiver must read the extra as an int.
        intent.putExtra("postid", Integer.valueOf(postId));
        owner.context.startActivity(intent);
    }

}
