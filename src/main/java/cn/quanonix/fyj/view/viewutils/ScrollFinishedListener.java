/*
 * Callback that SmoothScrollRunnable calls when its scroll ends.
 */
package cn.quanonix.fyj.view.viewutils;

interface ScrollFinishedListener {
	void onFinished();
}
