/*
 * Vertical wheel picker driven by a GestureDetector. Drags call scrollBy directly, while flings
 * and the final snap run the Scroller through the animator runnable, which feeds the same scrollBy
 * on each frame. scrollBy keeps the state as currentItem plus the pixel remainder scrollingOffset,
 * and each full item height of offset steps the item and notifies listeners. onDraw rebuilds an
 * off-screen LinearLayout of nearby items on every frame and draws it shifted by that offset.
 */
package cn.quanonix.fyj.view.antistatic.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

/**
 * 竖直滚轮选择器：显示 visibleItems 项，中间两条线之间的是当前项。
 * 拖动或快速滑动改变当前项，停下时对齐到最近的一项；当前项每变一次就通知 OnWheelChangedListener
 */
public class AbstractWheel extends View {

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/**
	 * This layout is never attached to the window, so onDraw measures, lays out and draws it by
	 * hand.
	 */
	private final LinearLayout itemsLayout;
	private final Scroller scroller;
	private final GestureDetector gestures;
	private final Paint linePaint = new Paint();
	private final int defaultItemHeight;
	private AbstractWheelTextAdapter viewAdapter;
	/**
	 * The value is kept within 0..count-1 by the clamp in changeCurrentItem.
	 */
	private int currentItem;
	private int visibleItems = 5;
	private int scrollingOffset;  // 当前项偏离中间的像素，正值表示内容向下移
	/**
	 * Holds the last Scroller y already applied, and both fling and justify reset it to 0 because
	 * they start the Scroller at y 0.
	 */
	private int lastScrollY;

	/** 每帧按 scroller 推进滚动，停下后对齐到最近的一项 */
	private final Runnable animator = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			// Scroller positions are absolute from the start, so subtracting lastScrollY turns
			// them into per-frame steps.
			scrollBy(scroller.getCurrY() - lastScrollY);
			lastScrollY = scroller.getCurrY();
			// When the Scroller is done, justify runs to snap whatever offset remains.
			if (more && !scroller.isFinished())
				postOnAnimation(this);
			else
				justify();
		}
	};

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// 项数变少时当前项落到最后一项，同样通知监听
			if (currentItem >= viewAdapter.getItemsCount())
				setCurrentItem(viewAdapter.getItemsCount() - 1);
			// The wheel redraws even when the current item still fits, because item texts or the
			// item count may have changed.
			invalidate();
		}
	};

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A finger going down stops a running fling or snap where it is and removes the
				// queued frame, so the wheel stops moving.
				scroller.forceFinished(true);
				removeCallbacks(animator);
				// This keeps parents such as a scroll view from taking over the gesture once the
				// finger is down.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous position minus the current one, so it is negated, and
				// dragging down gives a positive dy that moves the content down.
				scrollBy(Math.round(-distanceY));
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The fling starts at y 0 with the finger's velocity and huge bounds, so only
				// friction stops it.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				startAnimation();
				return true;
			}
		});
		// Each item is 40 dp tall while the view has no height yet.
		defaultItemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		viewAdapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		// Any partial drag is dropped so the new items start aligned.
		scrollingOffset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		// Layout is requested because the default height in onMeasure depends on visibleItems.
		visibleItems = count;
		requestLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** 超出范围时取最近的一项；有变化时通知监听 */
	public void setCurrentItem(int index) {
		// Without an adapter or items the call is ignored and currentItem keeps its value.
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return;
		// The offset is zeroed first so the jump lands exactly on the item without animation.
		scrollingOffset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	private void changeCurrentItem(int index) {
		// The index is clamped, so 12 with 10 items becomes 9 and -3 becomes 0.
		index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
		// Listeners are not notified when the clamped index equals the current one.
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, index);
	}

	private int itemHeight() {
		// The view height is split evenly, so 250 px with 5 visible items gives 50 px per item,
		// and integer division drops any remainder.
		return getHeight() > 0 ? getHeight() / visibleItems : defaultItemHeight;
	}

	private void scrollBy(int dy) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return;
		int h = itemHeight();
		int count = viewAdapter.getItemsCount();
		scrollingOffset += dy;
		// With h 50, currentItem 3 and offset 0, dragging down by 120 gives offset 120, and 120/50
		// = 2 makes the target 1. The next line then lowers the offset by (3-1)*50 to 20. Dragging
		// up by 120 gives target 5 and offset -20, because integer division truncates toward zero.
		int target = Math.max(0, Math.min(count - 1, currentItem - scrollingOffset / h));
		scrollingOffset -= (currentItem - target) * h;
		// 到头后不能再往外拉
		if ((target == 0 && scrollingOffset > 0) || (target == count - 1 && scrollingOffset < 0))
			scrollingOffset = 0;
		// Listeners hear about each step as it happens, so a long drag reports several changes.
		changeCurrentItem(target);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null)
			return false;
		// An up or cancel that the detector does not consume, such as a slow release after
		// dragging, snaps the wheel here. A fling is consumed and snaps itself when its animation
		// ends.
		if (!gestures.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL))
			justify();
		// Returning true for every event keeps the whole gesture coming to the detector.
		return true;
	}

	/** 滑动到离当前偏移最近的一项 */
	private void justify() {
		int h = itemHeight();
		// Past half an item the wheel goes to the neighbour, otherwise back to the centre. With h
		// 50, offset 30 gives 50-30 = 20, and offset -10 gives 10.
		int offset = Math.abs(scrollingOffset) > h / 2 ? (scrollingOffset > 0 ? h : -h) - scrollingOffset : -scrollingOffset;
		if (offset == 0)
			return;
		lastScrollY = 0;
		// The snap is a 300 ms scroll from y 0, which matches the lastScrollY reset above.
		scroller.startScroll(0, 0, 0, offset, 300);
		startAnimation();
	}

	private void startAnimation() {
		// Removing the callback first keeps only one animator queued, even when a fling starts
		// during a snap.
		removeCallbacks(animator);
		postOnAnimation(animator);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an exact height the parent decides, and otherwise the wheel asks for visibleItems
		// rows of the default height, for example 5 × 40 dp.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : defaultItemHeight * visibleItems;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return;
		int h = itemHeight();
		// One extra item is drawn above and below the visible half, so 5 visible items give 3 on
		// each side, and rows sliding in during a drag are already drawn.
		int half = visibleItems / 2 + 1;
		int first = Math.max(0, currentItem - half);
		int last = Math.min(viewAdapter.getItemsCount() - 1, currentItem + half);
		// Views are added again on every frame, and the adapter hands back the same view for each
		// index because it remembers them.
		itemsLayout.removeAllViews();
		for (int i = first; i <= last; i++)
			itemsLayout.addView(viewAdapter.getItem(i, null, itemsLayout), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
		int layoutHeight = (last - first + 1) * h;
		// The layout is measured and laid out by hand because it is never attached to this view.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
		itemsLayout.layout(0, 0, getWidth(), layoutHeight);
		// This is the top of the centre slot, for example (250 - 50) / 2 = 100.
		int top = (getHeight() - h) / 2;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// The translation moves the current item's row into the slot and then adds the drag
		// offset. With currentItem 4, first 1, h 50, top 100 and offset 20, that is 100 - 150 + 20
		// = -30.
		canvas.translate(0, top - (currentItem - first) * h + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		// The slot lines are drawn after restore, so they stay fixed while the items move.
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
	}
}
