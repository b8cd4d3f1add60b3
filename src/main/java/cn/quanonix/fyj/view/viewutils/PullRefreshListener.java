package cn.quanonix.fyj.view.viewutils;

/**
 * 当手动滑动时的监听，如果希望在刷新开始时触发某些动作，可以用到它
 *
 */
public interface PullRefreshListener {

	/**
	 * Called when the user has manually pulled the View.
	 */
	void onPullStarted(RefreshEvent pullToRefreshBase);

	/**
	 * 当手动滑动结束的事件
	 */
	void onPullEnded(RefreshEvent pullToRefreshBase);
}
