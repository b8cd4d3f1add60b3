/*
 * Animates the header scroll from fromY to toY over duration milliseconds. Each run takes the
 * elapsed fraction, shapes it with the interpolator from the RefreshEvent, applies the result
 * through setHeaderScroll and reposts itself for the next animation frame until toY is reached.
 * The first run only records the start time. stop clears running and removes pending posts.
 */
package cn.quanonix.fyj.view.viewutils;

import android.view.animation.Interpolator;

/**
 * 包装类,让View连续滑动
 *
 */
final class SmoothScrollRunnable implements Runnable {
	
	private final Interpolator interpolator;  //滑动的样式
	private final int fromY;    //从哪个Y位置开始
	private final int toY;		//最终要到达的位置
	private final long duration;  //持续时间
	private ScrollFinishedListener callback;
	private boolean running;  
	private long startTime;	  //起始时间 
	private int currentY;     //当前位置

	
	final RefreshEvent refreshable;
	
	//构造函数
	public SmoothScrollRunnable(RefreshEvent refreshable, int fromY, int toY,
			long duration, ScrollFinishedListener flistener) {
		this.refreshable = refreshable;
		this.running = true;
		this.startTime = -1;
		this.currentY = -1;

		this.fromY = fromY;
		this.toY = toY;
		this.interpolator = refreshable.scrollAnimationInterpolator;
		this.duration = duration;
		this.callback = flistener;
	}

	//停止
	public void stop() {
		this.running = false;
		
		refreshable.removeCallbacks(this);
	}


	@Override
	public void run() {

		/**
		 * 第一次运行时记录起始时间
		 */
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {

			// Elapsed time is scaled to 0–1000 and clamped. For example, 150 ms into a 300 ms
			// scroll from 0 to 200 gives 500; a linear interpolator then gives deltaY = round(-200
			// * 0.5) = -100, so currentY = 100.
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			//这里是根据之前设置的样式，获取按照该节奏所需要的步进距离
			final int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000f));
			//更新当前位置
			currentY = fromY - deltaY;

			refreshable.setHeaderScroll(currentY);
		}

		/**
		 * 未到达最终位置时继续滑动，否则通知结束
		 */
		if (running && (toY != currentY)) {
			ViewPostCompat.postOnAnimation(refreshable, this);
		} else if (callback != null){
			callback.onFinished();
		}
	}
}
