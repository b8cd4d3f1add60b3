/*
 * Subclass that adds nothing, so it measures exactly like ExpandGridView.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 频道页的网格，同 ExpandGridView 一样显示全部行
 */
public class MyGridView extends ExpandGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
