package cn.quanonix.fyj.adapter;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;

/**
 * Waits for the praise animation to finish, then shows the pressed praise icon and the new count,
 * and writes both into the row so the next redraw keeps them.
 */
class PraiseAnimationListener implements Animation.AnimationListener {

    private final ImageView iconView;
    private final TextView countView;
	private final int count;
	private final int position;
	final PostListAdapter3 adapter;
	
	PraiseAnimationListener(PostListAdapter3 adapter, ImageView iconView,
			TextView countView, int count, int position) {
		super();
		this.adapter = adapter;
		this.iconView = iconView;
		this.countView = countView;
		this.count = count;
		this.position = position;
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		iconView.setImageResource(R.drawable.xuanba_dianzan_image_pressed);
		countView.setText(count + "");
		
		// The row is taken by index at the end of the animation; level becomes 1 and summary2
		// holds the count as text, so count 12 stores "12".
		adapter.items.get(position).setLevel(1);
		adapter.items.get(position).setSummary2( count + "");
		adapter.notifyDataSetChanged();
		
		
	}
}
