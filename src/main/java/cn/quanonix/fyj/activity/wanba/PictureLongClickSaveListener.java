/*
 * A long press opens the save popup at the pressed view for the current position and this tag.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;

//显示保存弹框
class PictureLongClickSaveListener implements View.OnLongClickListener {
	private final String tag;

	final YuLanXiangQingTupianActivity activity;

	PictureLongClickSaveListener(YuLanXiangQingTupianActivity activity,
			String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	public boolean onLongClick(View view) {
		this.activity.showSavePopup(view, this.activity.position, this.tag);
		// True consumes the press, so no click follows it.
		return true;
	}
}
