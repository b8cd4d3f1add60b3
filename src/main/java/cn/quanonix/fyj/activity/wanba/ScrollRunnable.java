package cn.quanonix.fyj.activity.wanba;

import com.nineoldandroids.animation.ValueAnimator;

//以动画滚动到目标位置
class ScrollRunnable implements Runnable {
	private final int targetX;
	final FaTieActivity activity;

	ScrollRunnable(FaTieActivity activity, int targetX) {
		this.activity = activity;
		this.targetX = targetX;
	}

	/**
	 * The scroll ends at targetX minus twice itemWidth. For example, 500 − 2×100 = 300. Runs
	 * for 800 ms.
	 */
	public void run() {
		ValueAnimator anim = ValueAnimator
				.ofInt(new int[] { 0, this.targetX - activity.itemWidth * 2 });
		anim.addUpdateListener(new ScrollAnimListener(this));
		anim.setDuration(800L).start();
	}
}
