/*
 * Refresh modes for the pull-to-refresh views, each tied to an int code. A mode decides whether
 * the header or footer is shown and whether dragging can start a refresh.
 */
package cn.quanonix.fyj.view.viewutils;

public enum RefreshMode {
	/**
	 * 禁用刷新
	 */
	DISABLED(0x0),
	/**
	 * 下拉刷新
	 */
	PULL_FROM_START(0x1),
	/**
	 * 上拉加载更多
	 */
	PULL_FROM_END(0x2),
	/**
	 * 上拉和下拉都可以刷新
	 */
	BOTH(0x3),
	/**
	 * 只能手动刷新
	 */
	MANUAL_REFRESH_ONLY(0x4);

	/**
	 * 默认的下拉刷新模式,即PULL_FROM_START
	 */
	public static RefreshMode defaultMode = PULL_FROM_START;
	/**
	 * 默认的上拉加载模式,即PULL_FROM_END
	 */
	public static RefreshMode defaultEndMode = PULL_FROM_END;

	//从刷新模式的字面量转为本地值
	static RefreshMode fromValue(int value) {
		// Linear search over all modes; an int with no match, such as 5 or -1, falls through to
		// getDefault and becomes PULL_FROM_START.
		for (RefreshMode mode : RefreshMode.values()) {
			if (value == mode.getValue()) {
				return mode;
			}
		}

		// If we reach here, we don't have a matching mode
		return getDefault();
	}

	// 获取Mode的默认值
	static RefreshMode getDefault() {
		return PULL_FROM_START;
	}

	// 对应的映射
	private int value;

	// 构造函数赋值
	RefreshMode(int value) {
		this.value = value;
	}

	// 判断是否显示头部
	public boolean showHeader() {

		switch (this) {
			case PULL_FROM_START:
			case BOTH:
				return true;

			default:
				return false;
		}
	}

	// 判断是否显示底部

	public boolean showFooter() {

		switch (this) {
			case PULL_FROM_END:
			case BOTH:
			case MANUAL_REFRESH_ONLY:
				return true;

			default:
				return false;
		}
	}

	// 判断是否支持滑动刷新
	boolean isRefreshable() {

		// MANUAL_REFRESH_ONLY returns true from showFooter but false here, so footer display and
		// drag refresh are decided separately.
		switch (this) {
		case DISABLED:
		case MANUAL_REFRESH_ONLY:
			return false;

		default:
			return true;
		}
	}

	// 获取映射的值
	int getValue() {
		return value;
	}

}
