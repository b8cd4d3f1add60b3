/*
 * Puts a ListView inside the pull-to-refresh base. The constructor builds the inner list with one
 * hidden loading row in a header frame and another in a footer frame. The base class calls the two
 * readiness checks when a drag starts, and calls onRefreshing and onReset as its state changes.
 * While refreshing, the progress shown by the outer pull moves to the loading row inside the list,
 * so the outer view can spring back to 0 while the list keeps showing progress until
 * onRefreshComplete.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的列表。列表首尾各有一行加载提示(平时隐藏)，刷新时显示在拉动的那一端，
 * 因此列表的第一行(position 0)是这行头部
 */
public class PullToRefreshListView extends RefreshEvent {

	private final InternalListView listView;
	private final TextView headerLoading;
	private final TextView footerLoading;
	/** 列表底部的加载行，由 InternalListView 在设置适配器时加入 */
	View footerView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new InternalListViewApi9(this, context, attrs);
		// 布局属性也作用在内部列表上，列表换个id，免得和外层重复
		listView.setId(android.R.id.list);
		headerLoading = newLoadingRow(context, "正在刷新...");
		footerLoading = newLoadingRow(context, "正在加载...");
		FrameLayout headerFrame = new FrameLayout(context);
		headerFrame.addView(headerLoading);
		// Added with no data and isSelectable false, so the hidden row takes adapter position 0
		// but gives no item click.
		listView.addHeaderView(headerFrame, null, false);
		FrameLayout footerFrame = new FrameLayout(context);
		footerFrame.addView(footerLoading);
		// The footer frame is only kept here; this constructor does not add it to the list.
		footerView = footerFrame;
		addRefreshableView(listView);
	}

	private TextView newLoadingRow(Context context, String text) {
		TextView row = newLabel(context);
		row.setText(text);
		// Same height as the outer labels, loadingSize, so the swap in onRefreshing does not move
		// the content.
		row.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, loadingSize));
		row.setVisibility(View.GONE);
		return row;
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	void setEmptyView(View emptyView) {
		listView.setEmptyViewInternal(emptyView);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		listView.setOnItemClickListener(l);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener l) {
		listView.setOnItemLongClickListener(l);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		listView.setOnScrollListener(l);
	}

	@Override
	boolean isReadyForPullStart() {
		ListAdapter adapter = listView.getAdapter();
		// With no rows there is nothing to scroll, so a pull in either direction may start.
		if (adapter == null || adapter.isEmpty())
			return true;
		View first = listView.getChildAt(0);
		// Ready only when adapter position 0 is on screen and its top edge is not cut off above
		// the list.
		return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	@Override
	boolean isReadyForPullEnd() {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty())
			return true;
		int last = listView.getLastVisiblePosition();
		// getChildAt takes an index among the visible children, so the adapter position is offset
		// by the first visible one; e.g. last 14 and first 10 give child 4.
		View lastChild = listView.getChildAt(last - listView.getFirstVisiblePosition());
		// getCount includes header and footer views, so last >= count - 1 means the final row is
		// on screen, and its bottom must also be inside the list's height.
		return last >= listView.getCount() - 1 && lastChild != null && lastChild.getBottom() <= listView.getHeight();
	}

	@Override
	void onRefreshing() {
		// 加载提示换到列表里拉动的那一端，外层弹回原位后再通知监听
		boolean start = currentMode == RefreshMode.PULL_FROM_START;
		(start ? headerLoading : footerLoading).setVisibility(View.VISIBLE);
		// Moves the outer scroll one row toward rest to make up for the row just shown, e.g. -150
		// becomes -150 + loadingSize, so the content stays where it was; setHeaderScroll still
		// clamps the result.
		setHeaderScroll(getScrollY() + (start ? loadingSize : -loadingSize));
		// 下拉时列表本来就在顶部；上拉时滚到底部让加载行露出来
		if (!start)
			listView.setSelection(listView.getCount() - 1);
		// The listener is told only once the outer view has eased back to 0, or at once if it
		// already sits there.
		smoothScrollTo(0, this::callRefreshListener);
	}

	@Override
	void onReset() {
		// Both rows are hidden whatever the direction was, before the base class clears the drag
		// and eases the outer view back.
		headerLoading.setVisibility(View.GONE);
		footerLoading.setVisibility(View.GONE);
		super.onReset();
	}
}
