package cn.quanonix.fyj.view.viewutils;

/**
 * 刷新滑动状态变化的监听
 *
 */
public interface OnStateChangeListener {
	/**
	 *
	 * @param event 触发事件的视图
	 * @param state： 当前状态
	 * @param mode： 当前模式
	 */
	void onStateChanged(RefreshEvent event, State state, RefreshMode mode);
}
