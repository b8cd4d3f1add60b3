/*
 * Finishes the activity behind the pager's context when a photo is tapped; the context has to be
 * an Activity.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PhotoPagerAdapter owner;
    
    CloseClickListener(PhotoPagerAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        ((Activity)owner.context).finish(); // close this
    }
}
