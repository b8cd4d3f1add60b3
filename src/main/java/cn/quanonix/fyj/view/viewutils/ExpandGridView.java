/*
 * GridView that measures to the full height of all its rows by passing an AT_MOST height spec with
 * a huge size.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行、不自己滚动的网格，放在可滚动的布局里使用
 */
public class ExpandGridView extends GridView {

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 because the top two bits of a measure spec hold the mode,
		// and the size must fit in the remaining 30 bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
