package cn.quanonix.fyj.localpic;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 从底部滑上来的面板。第一个子视图是主内容，占面板收起时露出部分以上的区域；第二个子视图是面板，
 * 收起时只在底部露出 panelHeight 高，展开时盖在主内容上。面板可拖动，松手后停在展开、锚点或收起的位置
 * (见 PanelDragCallback)，单击面板切换展开/收起
 */
public class PanelViewGruop extends ViewGroup {

	final ViewDragHelper dragHelper;
	/** 收起时面板露出的高度 */
	private final int panelHeight;
	/** 锚点：面板停在可滑动距离的这个比例处，1 表示没有锚点 */
	float anchorPoint = 1.0F;
	/** 本次按下不在面板上时为 true，不允许拖动 */
	boolean dragLocked;
	/** 0 收起，1 展开 */
	float slideOffset;
	/** 面板可滑动的距离 */
	int slideRange;
	PanelState slideState = PanelState.COLLAPSED;
	View slideableView;
	boolean slidingUp = true;
	private boolean firstLayout = true;
	private PanelListener panelListener;

	/** 每帧推进一次面板的自动滑动，直到停下 */
	private final Runnable settler = new Runnable() {
		@Override
		public void run() {
			if (dragHelper.continueSettling(true))
				postOnAnimation(this);
		}
	};

	public PanelViewGruop(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, 0.5F, new PanelDragCallback(this));
		dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
		panelHeight = Math.round(68 * getResources().getDisplayMetrics().density);
	}

	public void setPanelListener(PanelListener listener) {
		panelListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 1) {
			slideableView = getChildAt(1);
			slideableView.setOnClickListener(new PanelClickListener(this));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		firstLayout = true;
	}

	static int computeTopForOffset(PanelViewGruop panel, float offset) {
		int slidePixels = (int) (offset * panel.slideRange);
		return panel.slidingUp ? panel.getMeasuredHeight() - panel.getPaddingBottom() - panel.panelHeight - slidePixels
		        : panel.getPaddingTop() - panel.slideableView.getMeasuredHeight() + panel.panelHeight + slidePixels;
	}

	static float computeSlideOffset(PanelViewGruop panel, int top) {
		int collapsedTop = computeTopForOffset(panel, 0.0F);
		return (panel.slidingUp ? collapsedTop - top : top - collapsedTop) / (float) panel.slideRange;
	}

	/** 拖动或滑动中面板位置变化 */
	static void onPanelTopChanged(PanelViewGruop panel, int top) {
		panel.slideState = PanelState.DRAGGING;
		panel.slideOffset = computeSlideOffset(panel, top);
		if (panel.panelListener != null)
			panel.panelListener.onPanelSlide(panel.slideableView, panel.slideOffset);
	}

	void dispatchOnPanelExpanded(View panel) {
		if (panelListener != null)
			panelListener.onPanelExpanded(panel);
	}

	void dispatchOnPanelCollapsed(View panel) {
		if (panelListener != null)
			panelListener.onPanelCollapsed(panel);
	}

	void dispatchOnPanelAnchored(View panel) {
		if (panelListener != null)
			panelListener.onPanelAnchored(panel);
	}

	void dispatchOnPanelHidden(View panel) {
		if (panelListener != null)
			panelListener.onPanelHidden(panel);
	}

	/** 面板停下后：不透明的面板完全盖住主内容时，主内容不再绘制 */
	void onPanelOpened() {
		View main = getChildAt(0);
		Drawable background = slideableView.getBackground();
		boolean covered = background != null && background.getOpacity() == PixelFormat.OPAQUE
		        && slideableView.getTop() <= main.getTop() && slideableView.getBottom() >= main.getBottom();
		main.setVisibility(covered ? INVISIBLE : VISIBLE);
	}

	/** 开始拖动或滑动时，被盖住的主内容重新可见 */
	void onDragCaptured() {
		for (int i = 0; i < getChildCount(); i++)
			if (getChildAt(i).getVisibility() == INVISIBLE)
				getChildAt(i).setVisibility(VISIBLE);
	}

	public boolean isPanelExpanded() {
		return slideState == PanelState.EXPANDED;
	}

	public boolean isPanelAnchored() {
		return slideState == PanelState.ANCHORED;
	}

	public boolean isExpanded() {
		return isPanelExpanded();
	}

	public void collapsePanel() {
		if (firstLayout) {
			slideState = PanelState.COLLAPSED;
			slideOffset = 0.0F;
		} else if (slideState != PanelState.COLLAPSED && slideState != PanelState.HIDDEN) {
			smoothSlideTo(0.0F);
		}
	}

	public void collapse() {
		collapsePanel();
	}

	/** 展开到 offset 处：1 是完全展开，其余是锚点 */
	public void expandPanel(float offset) {
		if (slideableView == null || slideState == PanelState.EXPANDED)
			return;
		slideableView.setVisibility(VISIBLE);
		if (firstLayout) {
			slideState = offset == 1.0F ? PanelState.EXPANDED : PanelState.ANCHORED;
			slideOffset = offset;
		} else {
			smoothSlideTo(offset);
		}
	}

	public void expand() {
		expandPanel(1.0F);
	}

	private void smoothSlideTo(float offset) {
		if (isEnabled() && dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), computeTopForOffset(this, offset))) {
			onDragCaptured();
			startSettling();
		}
	}

	private void startSettling() {
		removeCallbacks(settler);
		postOnAnimation(settler);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (!isEnabled() || slideableView == null || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			dragHelper.cancel();
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN)
			dragLocked = !dragHelper.isViewUnder(slideableView, (int) ev.getX(), (int) ev.getY());
		return !dragLocked && dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || slideableView == null)
			return super.onTouchEvent(ev);
		dragHelper.processTouchEvent(ev);
		// 松手后面板滑向 PanelDragCallback 选定的位置
		if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING)
			startSettling();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int innerHeight = height - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			PanelLayoutParams lp = (PanelLayoutParams) child.getLayoutParams();
			int childWidth = width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
			// 主内容让出面板露出的部分
			int available = child == slideableView ? innerHeight : innerHeight - panelHeight;
			int heightSpec = lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST)
			        : MeasureSpec.makeMeasureSpec(lp.height == LayoutParams.MATCH_PARENT ? available : lp.height, MeasureSpec.EXACTLY);
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
		}
		if (slideableView != null)
			slideRange = slideableView.getMeasuredHeight() - panelHeight;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			PanelLayoutParams lp = (PanelLayoutParams) child.getLayoutParams();
			int left = getPaddingLeft() + lp.leftMargin;
			int top = child == slideableView ? computeTopForOffset(this, slideOffset) : slidingUp ? getPaddingTop() : getPaddingTop() + panelHeight;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		firstLayout = false;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new PanelLayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams ? new PanelLayoutParams((MarginLayoutParams) p) : new PanelLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new PanelLayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof PanelLayoutParams && super.checkLayoutParams(p);
	}
}
