/*
 * ViewPager that catches IllegalArgumentException during touch interception and returns false
 * instead.
 */
package cn.quanonix.fyj.view.photescale;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放 PhotoView 的翻页视图：缩放时多点触控可能让 ViewPager 拿到已失效的手指序号而抛异常，此时不拦截
 */
public class ScrollViewPager extends ViewPager {

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false passes this event on to the page, and later events are checked for
			// interception as usual.
			return false;
		}
	}
}
