/*
 * Turns a list fling that runs past the top or bottom into a short bounce of the outer view. It
 * jumps the outer scroll to the overshoot and eases it back to zero, and holds OVERSCROLLING
 * meanwhile so later overscrolls are ignored until the bounce ends.
 */
package cn.quanonix.fyj.view.viewutils;

/**
 * 列表被快速滑动冲过首尾时，让对应的头部或底部提示弹出一下再收回
 */
final class OverscrollHelper {

	private OverscrollHelper() {
	}

	static void overScrollBy(PullToRefreshListView view, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
		// 只处理竖直方向的惯性滑动，手指拖动由下拉刷新自己处理
		if (isTouchEvent || deltaY == 0 || view.isRefreshing() || !view.mode.isRefreshable() || view.state == State.OVERSCROLLING)
			return;
		// A negative sum means the fling ran past the top and would uncover the header; e.g.
		// scrollY 0 and deltaY -30 give -30, which needs showHeader.
		int value = scrollY + deltaY;
		if (value < 0 ? !view.mode.showHeader() : !view.mode.showFooter())
			return;
		// The state is set directly, not through setState, so no label changes and no hook runs
		// for the bounce.
		view.state = State.OVERSCROLLING;
		view.setHeaderScroll(value);
		// The RESET written by the callback also lets the next fling bounce again.
		view.smoothScrollTo(0, () -> view.state = State.RESET);
	}
}
