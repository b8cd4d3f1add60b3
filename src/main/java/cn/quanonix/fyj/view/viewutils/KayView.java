/*
 * ScrollView that stops intercepting moves when the static scrolled flag is set, or when the
 * finger moves up with the view already at its bottom, so the inner list gets the gesture.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 个人主页外层的滚动视图：先滚走顶部资料，之后把手势让给页面里的列表；
 * 列表离开第一行时(scrolled)也由列表处理，回到第一行再下拉则由外层把资料拉回来
 */
public class KayView extends ScrollView {

	/** 当前页面的列表是否已离开第一行，由 ScrollListener 和各页面更新 */
	public static boolean scrolled;

	private float lastY;

	public KayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The start point of the gesture, which later moves are compared with instead of the
			// previous move.
			lastY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			boolean up = ev.getY() < lastY;
			// canScrollVertically(1) being false means the header has been fully scrolled away.
			if (scrolled || (up && !canScrollVertically(1)))
				return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
