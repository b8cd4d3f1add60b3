package cn.quanonix.fyj.view.viewutils;

/**
 * 当手动滑动时的监听，如果希望在刷新开始时触发某些动作，可以用到它
 *
 */
public interface PullRefreshListener {

	/**
	 * 下拉松手后的刷新
	 */
	void onRefresh(RefreshEvent pullToRefreshBase);

	/**
	 * 上拉松手后的加载更多
	 */
	void onLoadMore(RefreshEvent pullToRefreshBase);
}
