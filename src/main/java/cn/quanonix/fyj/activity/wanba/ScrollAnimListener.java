package cn.quanonix.fyj.activity.wanba;

import com.b.a.an;
import com.b.a.au;

class ScrollAnimListener implements au {
	final ScrollRunnable owner;
	ScrollAnimListener(ScrollRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Each value the animation produces becomes the horizontal scroll position.
	 */
	public void a(an valueAnimator) {
		this.owner.activity.forumScrollView.smoothScrollTo(
				((Integer) valueAnimator.j()).intValue(), 0);
	}
}
