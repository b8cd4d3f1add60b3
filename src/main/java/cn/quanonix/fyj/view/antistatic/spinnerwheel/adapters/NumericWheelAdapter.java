/*
 * Wheel adapter for a run of consecutive integers that builds plain TextView rows and can format
 * each value. setMaxValue notifies the wheel so it counts the items again.
 */
package cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters;

import android.content.Context;

/**
 * 从 minValue 到 maxValue 的数字滚轮，第 i 项是 minValue + i
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;
	private int maxValue;
	private final String format;  // String.format 的格式，null 时直接显示数字

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context, 0, 0);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		notifyDataChangedEvent();
	}

	@Override
	public int getItemsCount() {
		// The range is inclusive, so 1..12 gives 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		int value = minValue + index;
		// With format "%02d" and minValue 0, index 5 shows as 05.
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
