package cn.quanonix.fyj.view.viewutils;

/**
 * 刷新加载的监听
 *
 */
public interface OnRefreshListener {


	/**
	 * 刷新时的回调
	 */
	void onRefresh(RefreshEvent refreshView);
}
