package cn.quanonix.fyj.activity.wanba;

import com.b.a.an;

//以动画滚动到目标位置
class ScrollRunnable implements Runnable {
	private final int targetX;
	final FaTieActivity activity;

	ScrollRunnable(FaTieActivity activity, int targetX) {
		this.activity = activity;
		this.targetX = targetX;
	}

	/**
	 * The scroll ends at targetX minus twice scrollOffset. For example, 500 − 2×100 = 300. Runs
	 * for 800 ms.
	 */
	public void run() {
		an anim = an
				.b(new int[] { 0, this.targetX - activity.scrollOffset * 2 });
		anim.a(new ScrollAnimListener(this));
		anim.c(800L).a();
	}
}
