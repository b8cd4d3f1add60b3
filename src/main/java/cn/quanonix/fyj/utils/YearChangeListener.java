/*
 * Follows the year wheel of the date picker. The wheel index counts from 1900, so index 90 gives
 * 1990 and index 100 gives 2000. The day wheel's maximum is then recomputed for the stored month,
 * and the new item gets the selected text style.
 */
package cn.quanonix.fyj.utils;

import android.widget.TextView;

import cn.quanonix.fyj.view.antistatic.spinnerwheel.AbstractWheel;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.OnWheelChangedListener;
import cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters.NumericWheelAdapter;

class YearChangeListener implements OnWheelChangedListener {
	private final NumericWheelAdapter dayAdapter;
	private final NumericWheelAdapter yearAdapter;

	YearChangeListener(NumericWheelAdapter dayAdapter,
			NumericWheelAdapter yearAdapter) {
		this.dayAdapter = dayAdapter;
		this.yearAdapter = yearAdapter;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		ScreenUtils.year = newValue + 1900;
		ScreenUtils.updateDayWheel(dayAdapter, ScreenUtils.year, ScreenUtils.month, ScreenUtils.day);
		yearAdapter.clearSelectedItem(); // 清除原被选项的文本样式
		TextView currentitem = yearAdapter.getItemTextView(newValue);
		yearAdapter.setSelectedItem(newValue); // 重新设置被选项的文本样式
		if (null != currentitem) {
			currentitem.setTextSize(yearAdapter.getTextSize());
		}
	}
}
