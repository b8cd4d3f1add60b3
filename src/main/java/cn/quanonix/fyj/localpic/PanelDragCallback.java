/*
 * Drives the sliding panel's drag through ViewDragHelper, using offsets that run from 0
 * (collapsed) to 1 (expanded). Only slideableView can be captured, and only while dragging is
 * unlocked; its top is clamped between the collapsed and expanded positions. Each move goes to
 * PanelViewGruop.onPanelTopChanged, and a release picks a resting top to settle at. When the
 * helper goes idle, slideOffset is recomputed from the view's top and slideState updated.
 */
package cn.quanonix.fyj.localpic;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class PanelDragCallback extends ViewDragHelper.Callback {
	final PanelViewGruop panel;

	PanelDragCallback(PanelViewGruop pPanel) {
		panel = pPanel;
	}

	@Override
	public void onViewDragStateChanged(int pState) {
		// Acts only when getViewDragState() is 0. The state then follows the final offset: 1 is
		// expanded, 0 collapsed, below 0 hidden, anything else anchored.
		if (panel.dragHelper.getViewDragState() != 0)
			return;
		panel.slideOffset = PanelViewGruop.computeSlideOffset(panel, panel.slideableView.getTop());
		if (panel.slideOffset == 1.0F) {
			if (panel.slideState != PanelState.EXPANDED) {
				panel.onPanelOpened();
				panel.slideState = PanelState.EXPANDED;
				panel.dispatchOnPanelExpanded(panel.slideableView);
			}
		} else if (panel.slideOffset == 0.0F) {
			if (panel.slideState != PanelState.COLLAPSED) {
				panel.slideState = PanelState.COLLAPSED;
				panel.dispatchOnPanelCollapsed(panel.slideableView);
			}
		} else if (panel.slideOffset < 0.0F) {
			// This branch has no state guard, so every idle below zero hides the view and fires
			// the hidden callback again.
			panel.slideState = PanelState.HIDDEN;
			panel.slideableView.setVisibility(View.GONE);
			panel.dispatchOnPanelHidden(panel.slideableView);
		} else if (panel.slideState != PanelState.ANCHORED) {
			panel.onPanelOpened();
			panel.slideState = PanelState.ANCHORED;
			panel.dispatchOnPanelAnchored(panel.slideableView);
		}
	}

	@Override
	public void onViewReleased(View pView, float pXVel, float pYVel) {
		// Flips the sign for a panel sliding up, so a positive value always means a fling toward
		// expanded.
		float vel = panel.slidingUp ? -pYVel : pYVel;
		int targetTop;
		// Any fling wins; without one the offset picks the nearest stop. With anchorPoint 0.5, an
		// offset of 0.75 or more expands, 0.25 up to 0.75 anchors, and below 0.25 collapses. With
		// anchorPoint 1.0 the split is at 0.5.
		if (vel > 0.0F)
			targetTop = PanelViewGruop.computeTopForOffset(panel, 1.0F);
		else if (vel < 0.0F)
			targetTop = PanelViewGruop.computeTopForOffset(panel, 0.0F);
		else if (panel.anchorPoint != 1.0F
		        && panel.slideOffset >= (panel.anchorPoint + 1.0F) / 2.0F)
			targetTop = PanelViewGruop.computeTopForOffset(panel, 1.0F);
		else if (panel.anchorPoint == 1.0F && panel.slideOffset >= 0.5F)
			targetTop = PanelViewGruop.computeTopForOffset(panel, 1.0F);
		else if (panel.anchorPoint != 1.0F
		        && panel.slideOffset >= panel.anchorPoint)
			targetTop = PanelViewGruop.computeTopForOffset(panel,
			        panel.anchorPoint);
		else if (panel.anchorPoint != 1.0F
		        && panel.slideOffset >= panel.anchorPoint / 2.0F)
			targetTop = PanelViewGruop.computeTopForOffset(panel,
			        panel.anchorPoint);
		else
			targetTop = PanelViewGruop.computeTopForOffset(panel, 0.0F);
		// Starts the settle animation toward targetTop at the same left; invalidate requests the
		// redraw it needs.
		panel.dragHelper.settleCapturedViewAt(pView.getLeft(), targetTop);
		panel.invalidate();
	}

	@Override
	public void onViewPositionChanged(View pView, int pLeft, int pTop, int pDx, int pDy) {
		PanelViewGruop.onPanelTopChanged(panel, pTop);
		panel.invalidate();
	}

	@Override
	public boolean tryCaptureView(View pChild, int pPointId) {
		// Drags that start on any other child are refused, and none are accepted while dragLocked
		// is set.
		return !panel.dragLocked && pChild == panel.slideableView;
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		// Reports slideRange as the vertical travel ViewDragHelper can use for this view.
		return panel.slideRange;
	}

	@Override
	public int clampViewPositionVertical(View view, int top, int dy) {
		// For a panel sliding up, the clamp treats expandedTop as the smaller value. With
		// collapsed 800 and expanded 200, a drag to 100 is held at 200.
		int collapsedTop = PanelViewGruop.computeTopForOffset(panel, 0.0F);
		int expandedTop = PanelViewGruop.computeTopForOffset(panel, 1.0F);
		if (panel.slidingUp)
			return Math.min(Math.max(top, expandedTop), collapsedTop);
		else
			return Math.min(Math.max(top, collapsedTop), expandedTop);
	}

	@Override
	public void onViewCaptured(View pView, int pPointId) {
		panel.onDragCaptured();
	}
}
