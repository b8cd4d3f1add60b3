/*
 * Callback pair that an animation listener calls when an animation starts and when it ends.
 */
package cn.quanonix.fyj.utils;

/**
 * 动画对应事件回调
 *
 */
public interface AnimationCallback {
	void onStart();
	void onEnd();
}
