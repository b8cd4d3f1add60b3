/*
 * Provides two view animations. One is a short diagonal shake using the platform's view animation.
 * The other is an integer value animation from nineoldandroids whose frames go to
 * PaddingAnimatorListener along with the target view. animateValuesDefault sends the value
 * animation's events through AnimationListenerAdapter.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 动画相关工具类
 *
 */
public class ViewAnimationUtils {
	/**
	 * 抖动
	 *
	 * @param target
	 */
	public static void shake(View target, Animation.AnimationListener listener) {
		Animation shake = new TranslateAnimation(0, -10, 0, -10);
		// CycleInterpolator(2) runs a sine over two full cycles. The offset therefore swings
		// between -10 and +10 pixels on both axes twice within 200 ms and finishes back at 0.
		CycleInterpolator cl = new CycleInterpolator(2);
		shake.setInterpolator(cl);
		shake.setDuration(200);
		shake.setAnimationListener(listener);
		target.startAnimation(shake);
	}

	/**
	 * 控制数字跳动
	 *
	 * @param target
	 *            目标View
	 * @param ranges
	 *            起止值
	 * @param time
	 *            未使用，时长固定为200毫秒
	 * @param listener
	 *            监听器
	 */

	public static void animateValues(final View target, int[] ranges, long time, com.nineoldandroids.animation.Animator.AnimatorListener listener) {
		// ranges needs at least two entries; only ranges[0] and ranges[1] are used, as the start
		// and end values.
		com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[] {
				ranges[0], ranges[1]
		});
		animator.setDuration(200);
		animator.addUpdateListener(new PaddingAnimatorListener(animator, target));
		if (listener != null) {
			animator.addListener(listener);
		}

		animator.start();
	}

	/**
	 * 控制数字跳动(带回调)
	 *
	 * @param target
	 *            目标View
	 */
	public static void animateValuesDefault(final View target, int[] ranges, Context context, AnimationCallback2 callback) {
		animateValues(target, ranges, 800, new AnimationListenerAdapter(new FadeOutTask(callback, context, target)));
	}
}
