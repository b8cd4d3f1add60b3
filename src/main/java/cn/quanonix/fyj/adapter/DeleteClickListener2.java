/*
 * Removes the image at its captured grid position when the delete button is tapped, by delegating
 * to FaTieActivity.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.activity.wanba.FaTieActivity;

class DeleteClickListener2 implements View.OnClickListener {
    private int position;
    
    final PostImageAdapter adapter;

    public DeleteClickListener2(PostImageAdapter postImageAdapter, int position) {
        this.adapter = postImageAdapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // With any other kind of context the click does nothing.
        if (adapter.context instanceof FaTieActivity){
            ((FaTieActivity)adapter.context).removeImage(position);
        }
    }
}
