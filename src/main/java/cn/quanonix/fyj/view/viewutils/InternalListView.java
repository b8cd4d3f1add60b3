/*
 * ListView that lives inside a PullToRefreshListView. It keeps a reference to that owner and adds
 * the owner's footer view the first time an adapter is set. It sends setEmptyView calls to the
 * owner, while setEmptyViewInternal reaches the plain ListView empty-view handling. Drawing and
 * touch dispatch catch IndexOutOfBoundsException, so a failure there is printed instead of thrown.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 内部使用的ListView
 *
 */
public class InternalListView extends ListView implements InternalListViewHost {


	final PullToRefreshListView pullToRefresh;

	private boolean footerAdded = false;

	public InternalListView(PullToRefreshListView pullToRefresh, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefresh = pullToRefresh;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			return super.dispatchTouchEvent(ev);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		// Reached only after an IndexOutOfBoundsException; returning false reports the touch event
		// as not handled.
		return false;
	}
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (pullToRefresh.footerView != null && ! footerAdded)
			// Add the Footer View at the last possible moment
		{
			addFooterView(pullToRefresh.footerView, null, false);
			footerAdded = true;
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setEmptyView(View newEmptyView) {
		pullToRefresh.setEmptyView(newEmptyView);
	}

	@Override
	public void setEmptyViewInternal(View newEmptyView) {
		super.setEmptyView(newEmptyView);
	}

}
