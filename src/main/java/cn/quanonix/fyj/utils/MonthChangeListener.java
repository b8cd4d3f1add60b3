/*
 * Follows the month wheel of the date picker. The zero-based wheel index becomes the 1-based
 * ScreenUtils.month, the day wheel's maximum is recomputed from the stored year and month, and the
 * new item gets the selected text style. For example, index 1 gives month 2, so with year 2000 the
 * day wheel stops at 29.
 */
package cn.quanonix.fyj.utils;

import android.widget.TextView;

import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.OnWheelChangedListener;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters.NumericWheelAdapter;

class MonthChangeListener implements OnWheelChangedListener {
	private final NumericWheelAdapter dayAdapter;
	private final NumericWheelAdapter monthAdapter;

	MonthChangeListener(NumericWheelAdapter dayAdapter,
			NumericWheelAdapter monthAdapter) {
		this.dayAdapter = dayAdapter;
		this.monthAdapter = monthAdapter;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		ScreenUtils.month = newValue + 1;
		ScreenUtils.updateDayWheel(dayAdapter,
				ScreenUtils.year, ScreenUtils.month, ScreenUtils.day);
		monthAdapter.clearSelectedItem(); // 清除原被选项的文本样式
		TextView currentitem = monthAdapter.getItemTextView(newValue);
		monthAdapter.setSelectedItem(newValue); // 重新设置被选项的文本样式
		if (null != currentitem) {
			currentitem.setTextSize(monthAdapter.getTextSize());
		}
	}
}
