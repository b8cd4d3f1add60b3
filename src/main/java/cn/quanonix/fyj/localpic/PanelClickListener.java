/*
 * Toggles the sliding panel on click. An expanded or anchored panel collapses, and any other state
 * expands to the panel's anchorPoint. A disabled panel ignores the click.
 */
package cn.quanonix.fyj.localpic;

import android.view.View;

/**
 * 面板单击
 */
class PanelClickListener implements View.OnClickListener {
	final PanelViewGruop panel;

	PanelClickListener(PanelViewGruop pPanel) {
		panel = pPanel;
	}

	@Override
	public void onClick(View view) {
		if (!panel.isEnabled())
			return;
		if (panel.isPanelExpanded() || panel.isPanelAnchored()) {
			panel.collapsePanel();
		} else {
			panel.expandPanel(panel.anchorPoint);
		}
	}
}
