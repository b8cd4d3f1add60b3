/*
 * Callbacks the sliding panel reports to: one for each resting state (hidden, expanded, collapsed,
 * anchored) and onPanelSlide for offsets while the panel moves.
 */
package cn.quanonix.fyj.localpic;

import android.view.View;

/**
 * 面板监听接口
 */
public abstract interface PanelListener {

	public abstract void onPanelHidden(View panel);

	public abstract void onPanelSlide(View panel, float slideOffset);

	public abstract void onPanelExpanded(View panel);

	public abstract void onPanelCollapsed(View panel);

	public abstract void onPanelAnchored(View panel);
}
