/*
 * Stacks a header label, the content view and a footer label in a vertical column, with negative
 * padding hiding the labels, and moves the whole column with scrollTo so a pull uncovers one
 * label. onInterceptTouchEvent decides when a vertical drag becomes a pull and fixes its direction
 * in currentMode. onTouchEvent turns later moves into scroll offsets through pullEvent, and
 * setState updates the labels and calls the subclass hooks. A release past loadingSize enters
 * REFRESHING; the subclass then calls callRefreshListener, and the app ends the refresh with
 * onRefreshComplete, which resets and scrolls back.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的视图基类：头部和底部的提示藏在可滑动视图的上下两侧，
 * 拉动时整体滑动把它们露出来，拉过提示的高度后松手即开始刷新
 */
public abstract class RefreshEvent extends LinearLayout {

	static final float FRICTION = 2.0f;  // 手指移动距离与视图滑动距离之比
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	Interpolator scrollAnimationInterpolator = new DecelerateInterpolator();
	RefreshMode mode = RefreshMode.defaultMode;
	RefreshMode currentMode = RefreshMode.defaultMode;  // 本次拉动的方向
	/**
	 * Shared with OverscrollHelper, which writes OVERSCROLLING here without going through
	 * setState.
	 */
	State state = State.RESET;
	final int loadingSize;  // 头部、底部提示的高度
	private final TextView headerLabel;
	private final TextView footerLabel;
	private final int touchSlop;
	private PullRefreshListener listener;
	private SmoothScrollRunnable currentSmoothScroll;
	private boolean beingDragged;
	private float initialMotionY, lastMotionY, lastMotionX;

	public RefreshEvent(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels.
		loadingSize = Math.round(60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLabel = newLabel(context);
		footerLabel = newLabel(context);
		addView(headerLabel, LayoutParams.MATCH_PARENT, loadingSize);
		// Both labels go in first; addRefreshableView later inserts the content at index 1,
		// between them.
		addView(footerLabel, LayoutParams.MATCH_PARENT, loadingSize);
		// 负的上下内边距把头部和底部推到可见区域之外
		setPadding(0, -loadingSize, 0, -loadingSize);
		resetLabels();
	}

	private void resetLabels() {
		headerLabel.setText("下拉刷新");
		footerLabel.setText("上拉加载更多");
	}

	static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.GRAY);
		return label;
	}

	/** 把可滑动视图放在头部和底部之间，占满可见区域 */
	final void addRefreshableView(View view) {
		// The inner height is the view's height plus two loadingSize of negative padding, minus
		// the two labels, so height 0 with weight 1 gives the content exactly the visible height.
		addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	abstract boolean isReadyForPullStart();

	abstract boolean isReadyForPullEnd();

	public final void setMode(RefreshMode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	/**
	 * 加载结束时调用：收起正在显示的刷新提示，回到初始状态
	 */
	public final void onRefreshComplete() {
		// Has no effect unless refreshing, so a second call, or a call after a plain pull, changes
		// nothing.
		if (isRefreshing())
			setState(State.RESET);
	}

	final void setState(State newState) {
		// Written before the hooks run, so onRefreshing and onReset already see the new state.
		state = newState;
		boolean start = currentMode == RefreshMode.PULL_FROM_START;
		// Only the label on the side of the current pull changes.
		TextView label = start ? headerLabel : footerLabel;
		switch (newState) {
		case RESET:
			resetLabels();
			onReset();
			break;
		case PULL_TO_REFRESH:
			label.setText(start ? "下拉刷新" : "上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			label.setText(start ? "松开刷新" : "松开加载更多");
			break;
		case REFRESHING:
			label.setText(start ? "正在刷新..." : "正在加载...");
			onRefreshing();
			break;
		default:
			break;
		}
	}

	/** 进入刷新状态，滑动结束后应调用 callRefreshListener */
	abstract void onRefreshing();

	void onReset() {
		// Clears the flag so that the rest of the current gesture is no longer treated as a pull.
		beingDragged = false;
		smoothScrollTo(0, null);
	}

	/** 按拉动方向通知监听：下拉是刷新，上拉是加载更多 */
	final void callRefreshListener() {
		if (listener == null)
			return;
		if (currentMode == RefreshMode.PULL_FROM_START)
			listener.onRefresh(this);
		else
			listener.onLoadMore(this);
	}

	/** 整体滑动到 value，负值露出头部，正值露出底部；最多拉到高度的一半 */
	final void setHeaderScroll(int value) {
		// Half the height, because FRICTION is 2; e.g. height 800 lets the scroll run from -400 to
		// 400.
		int max = Math.round(getHeight() / FRICTION);
		scrollTo(0, Math.max(-max, Math.min(max, value)));
	}

	final void smoothScrollTo(int value, ScrollFinishedListener finished) {
		// A running animation is stopped first, so two never fight over scrollY.
		if (currentSmoothScroll != null)
			currentSmoothScroll.stop();
		// Already at the target: the callback runs now, synchronously, with no animation.
		if (getScrollY() != value) {
			currentSmoothScroll = new SmoothScrollRunnable(this, getScrollY(), value, SMOOTH_SCROLL_DURATION_MS, finished);
			post(currentSmoothScroll);
		} else if (finished != null) {
			finished.onFinished();
		}
	}

	private boolean isReadyForPull() {
		// True when not refreshing and at least one enabled end is at its edge; the direction is
		// chosen later, from the sign of the move.
		return !isRefreshing() && ((mode.showHeader() && isReadyForPullStart()) || (mode.showFooter() && isReadyForPullEnd()));
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.isRefreshable())
			return false;
		int action = event.getAction();
		// End of gesture: the drag flag is cleared and the event still goes to the child.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		// Once a pull has started, every later event of the gesture goes to onTouchEvent.
		if (action != MotionEvent.ACTION_DOWN && beingDragged)
			return true;
		if (action == MotionEvent.ACTION_DOWN) {
			lastMotionY = initialMotionY = event.getY();
			lastMotionX = event.getX();
			beingDragged = false;
		} else if (action == MotionEvent.ACTION_MOVE && isReadyForPull()) {
			// lastMotionY changes only on DOWN and when a pull starts, so before that this is the
			// whole movement since the finger went down.
			float diff = event.getY() - lastMotionY;
			// The move must pass the touch slop and be more vertical than horizontal, so small
			// jitters and sideways swipes stay with the child.
			if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(event.getX() - lastMotionX)) {
				// A positive diff means the finger moved down, a pull from the start; when both
				// ends are ready, as on a short list, the sign decides.
				if (mode.showHeader() && diff >= 1f && isReadyForPullStart()) {
					currentMode = RefreshMode.PULL_FROM_START;
				} else if (mode.showFooter() && diff <= -1f && isReadyForPullEnd()) {
					currentMode = RefreshMode.PULL_FROM_END;
				} else {
					// Moving away from the only ready end, e.g. up while only the top is ready,
					// leaves the gesture with the child.
					return false;
				}
				// initialMotionY keeps the DOWN point, so the slop already travelled counts toward
				// the pull in pullEvent.
				lastMotionY = event.getY();
				beingDragged = true;
				// Stops a bounce that is still easing back, so the drag takes over the scroll.
				if (currentSmoothScroll != null)
					currentSmoothScroll.stop();
			}
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.isRefreshable())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The DOWN reached this view itself; the gesture is kept only if a pull could start.
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = event.getX();
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (beingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (!beingDragged)
				return false;
			beingDragged = false;
			// 拉过提示高度且有监听时开始刷新，否则弹回
			setState(state == State.RELEASE_TO_REFRESH && listener != null ? State.REFRESHING : State.RESET);
			return true;
		default:
			return false;
		}
	}

	private void pullEvent() {
		// moved is positive when the finger went up. A pull from the start counts only the
		// downward part (min with 0), a pull from the end only the upward part, so moving back
		// past the start point clamps at 0.
		float moved = initialMotionY - lastMotionY;
		// Divided by FRICTION: e.g. a finger 300 px down gives moved -300 and value -150.
		int value = Math.round((currentMode == RefreshMode.PULL_FROM_START ? Math.min(moved, 0) : Math.max(moved, 0)) / FRICTION);
		setHeaderScroll(value);
		// At value 0 the state is left as it is.
		if (value != 0) {
			// E.g. with loadingSize 180 px, value -150 stays PULL_TO_REFRESH and -200 becomes
			// RELEASE_TO_REFRESH, which a release turns into a refresh.
			State next = Math.abs(value) >= loadingSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			// setState runs only on a change, so the labels are not rewritten on every move.
			if (next != state)
				setState(next);
		}
	}
}
