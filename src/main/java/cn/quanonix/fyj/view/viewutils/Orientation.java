package cn.quanonix.fyj.view.viewutils;

/**
 * 滑动方向
 */
public enum Orientation {

	/**
	 * 竖直方向
	 */
	VERTICAL,

	/**
	 * 水平方向
	 */
	HORIZONTAL
}
