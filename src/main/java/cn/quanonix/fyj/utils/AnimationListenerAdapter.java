/*
 * Adapts a nineoldandroids animator's events to one of two callback styles, chosen by which
 * constructor is used; the other field stays null. With an EndCallback, only the end event is
 * forwarded, as onComplete. With an AnimationCallback, the start and each repeat call onStart, and
 * the end calls onEnd. Cancellation forwards nothing.
 */
package cn.quanonix.fyj.utils;

/**
 * 属性动画监听器
 *
 */
public class AnimationListenerAdapter implements com.nineoldandroids.animation.Animator.AnimatorListener {
	private EndCallback startCallback;
	private AnimationCallback endCallback;
	public AnimationListenerAdapter(EndCallback startCallback) {
		this.startCallback = startCallback;
	}
	public AnimationListenerAdapter(AnimationCallback endCallback) {
		this.endCallback = endCallback;
	}




	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		if(endCallback!=null){
			endCallback.onStart();
		}
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		if(startCallback!=null){
			startCallback.onComplete();
		}else if(endCallback!=null){
			endCallback.onEnd();
		}
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
       if(endCallback!=null){
		endCallback.onStart();
	}
	}
}
