/*
 * On click, decides the follow state for one row, stores it in FansAdapter's shared followed
 * field, and passes it to toggleFollow.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

class ToggleClickListener implements View.OnClickListener {
	final FansAdapter fansAdapter;
	private int key;
	private TextView tv;
	private int onOff;
	private String uid;
	
	public ToggleClickListener(FansAdapter fansAdapter, int onOff, int key, String uid, TextView tv) {
		this.fansAdapter = fansAdapter;
		this.onOff = onOff;
		this.key = key;
		this.uid = uid;
		this.tv = tv;
	}

	@Override
	public void onClick(View v) {
		// A saved followStates entry for key wins over onOff. With no entry, onOff 0 gives true
		// and onOff 1 gives false; any other value keeps the last followed value.
		if (fansAdapter.followStates.size() != 0 && fansAdapter.followStates.containsKey(key)) {
			fansAdapter.followed = (Boolean)fansAdapter.followStates.get(key);
		} else if (onOff == 0) {
			fansAdapter.followed = true;
		} else if (onOff == 1) {
			fansAdapter.followed = false;
		}
		fansAdapter.toggleFollow(fansAdapter.followed, uid, key, tv);
	}
}
