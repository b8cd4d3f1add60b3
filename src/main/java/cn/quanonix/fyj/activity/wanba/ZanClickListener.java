/*
 * Each tap on a like or dislike button starts a new VoteTask with the values fixed at
 * construction, so repeated taps show the same count.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

//点赞、点踩的监听器
class ZanClickListener implements View.OnClickListener {
	private TextView countView;
	private int type;
	private int itemId;
	private ImageView iconView;
	private int count;
	final XuanTieXiangQingActivity activity;

	public ZanClickListener(XuanTieXiangQingActivity activity,
			TextView countView, int type, int itemId, ImageView iconView,
			int count) {
		super();
		this.activity = activity;
		this.countView = countView;
		this.type = type;
		this.itemId = itemId;
		this.iconView = iconView;
		this.count = count;
	}

	@Override
	public void onClick(View v) {

		new VoteTask(activity, type, itemId, iconView, countView, count)
				.execute();
		// Set as soon as the task starts, before its result is known and whatever it turns out to
		// be.
		activity.voteClicked = 1;
	}
}
