/*
 * Each animation frame of ScrollRunnable scrolls pictureScroll horizontally to the animated x,
 * with y kept at 0.
 */
package cn.quanonix.fyj.activity.wanba;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class ScrollAnimListener implements AnimatorUpdateListener {
	final ScrollRunnable owner;
	ScrollAnimListener(ScrollRunnable owner) {
		this.owner = owner;
	}

	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		this.owner.activity.pictureScroll.smoothScrollTo(
				((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
	}
}
