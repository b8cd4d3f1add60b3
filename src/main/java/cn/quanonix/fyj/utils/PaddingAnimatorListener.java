package cn.quanonix.fyj.utils;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class PaddingAnimatorListener implements AnimatorUpdateListener {
	private final ValueAnimator valueAnimator;
	private final View rl_pulish;

	PaddingAnimatorListener(ValueAnimator valueAnimator,
			View rl_pulish) {
		this.valueAnimator = valueAnimator;
		this.rl_pulish = rl_pulish;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// getAnimatedValue() must return an Integer. It becomes equal padding on all four sides, and
		// requestLayout makes the new padding affect layout.
		int value = (Integer) valueAnimator.getAnimatedValue();
		// 设置内边距
		rl_pulish.setPadding(value, value, value, value);
		// 强制控件重绘
		rl_pulish.invalidate();
		rl_pulish.requestLayout();
	}
}
