/*
 * Caches one ranking row's subviews so LevelListAdapter can rebind recycled rows without repeated
 * lookups; the crown and frame views carry the top-three styling that each bind resets.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.view.viewutils.CircleImageView;

final class LevelViewHolder {
    TextView orderText;
    CircleImageView avatar;
    ImageView sexIcon;
    TextView nickText;
    View levelsLayout;
    TextView levelText;
    TextView praiseButton;
    TextView scoreText;
    RelativeLayout borderLayout;
    RelativeLayout contentLayout;
    ImageView crownIcon;
    ImageView vipIcon;

}
