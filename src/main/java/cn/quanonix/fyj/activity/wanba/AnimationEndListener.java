/*
 * Animation listener that ignores start and repeat events. When an animation ends, it makes the
 * meijin, check and next buttons clickable again.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class AnimationEndListener implements AnimationListener {
	final ShenXuanAnimListener owner;

	AnimationEndListener(ShenXuanAnimListener shenXuanAnimListener) {
		owner = shenXuanAnimListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The three buttons are reached through the owner's activity field, so that activity must
		// still be set when the animation ends.
		owner.activity.meijinButton.setClickable(true);
		owner.activity.checkButton.setClickable(true);
		owner.activity.nextButton.setClickable(true);

	}
}
