/*
 * API 9 variant of the inner list. After the ListView works out its own over-scroll, it passes the
 * deltas, the current scroll positions and the touch flag to OverscrollHelper along with the
 * owning PullToRefreshListView. The value returned is always the one from the ListView itself.
 */
package cn.quanonix.fyj.view.viewutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

@TargetApi(9)
final class InternalListViewApi9 extends InternalListView {
	final PullToRefreshListView pullToRefresh;

	public InternalListViewApi9(PullToRefreshListView pullToRefresh, Context context, AttributeSet attrs)
	{
		super(pullToRefresh,context, attrs);
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
								   int scrollY, int scrollRangeX, int scrollRangeY,
								   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX,
				scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
		OverscrollHelper.overScrollBy(pullToRefresh, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
		return returnValue;
	}
}
