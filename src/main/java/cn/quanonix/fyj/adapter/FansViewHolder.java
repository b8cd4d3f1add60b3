/*
 * Caches the five child views of one fan row so FansListAdapter.getView can rebind a recycled row
 * without looking them up again.
 */
package cn.quanonix.fyj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

class FansViewHolder {
    CircleImageView avatar;
    ImageView sexIcon;
    TextView followButton;
    TextView nickname;
    TextView description;
    
    final FansListAdapter owner;
    
    FansViewHolder(FansListAdapter owner) {
        this.owner = owner;
    }
}
