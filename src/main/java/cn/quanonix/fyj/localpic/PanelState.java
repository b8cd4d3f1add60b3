/*
 * Slide states of the panel; PanelDragCallback assigns EXPANDED, COLLAPSED, ANCHORED and HIDDEN
 * when a drag settles.
 */
package cn.quanonix.fyj.localpic;

/**
 * 滑动面板状态
 */
enum PanelState {

	EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING;
}
