package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Forwards a click on a row's praise control to the adapter's voteAction, along with the post id,
 * the icon and count views to update, the clicked view and the row index.
 */
class PraiseClickListener implements View.OnClickListener {
    private String postId;
    private ImageView iconView;
    private TextView countView;
    private int position;
    
    final PostListAdapter3 adapter;


    public PraiseClickListener(PostListAdapter3 adapter, String postId, ImageView iconView, TextView countView, int position) {
        super();
        this.adapter = adapter;
        this.iconView = iconView;
        this.postId = postId;
        this.countView = countView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	adapter.voteAction(postId, iconView, countView, v, position);
    }
}
