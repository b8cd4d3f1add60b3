/*
 * Single callback called once an animation has finished, with no start notification.
 */
package cn.quanonix.fyj.utils;

/**
 * 动画结束回调
 *
 */
public interface EndCallback {
	void onComplete();
}
