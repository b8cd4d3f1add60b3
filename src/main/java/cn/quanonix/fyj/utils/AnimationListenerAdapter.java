package cn.quanonix.fyj.utils;

/**
 * 属性动画监听器
 *
 */
public class AnimationListenerAdapter implements com.b.a.b_2 {
	/**
	 * Only one of the two fields is ever set, depending on which constructor was used.
	 */
	private EndCallback startCallback;
	private AnimationCallback endCallback;
	public AnimationListenerAdapter(EndCallback startCallback) {
		this.startCallback = startCallback;
	}
	public AnimationListenerAdapter(AnimationCallback endCallback) {
		this.endCallback = endCallback;
	}




	@Override
	public void a(com.b.a.a_2 animation) {

	}

	@Override
	public void b(com.b.a.a_2 animation) {
		// startCallback takes precedence, so onComplete runs instead of onEnd whenever both are
		// set.
		if(startCallback!=null){
			startCallback.onComplete();
		}else if(endCallback!=null){
			endCallback.onEnd();
		}
	}

	@Override
	public void c(com.b.a.a_2 animation) {

	}

	@Override
	public void d(com.b.a.a_2 animation) {
       if(endCallback!=null){
		endCallback.onStart();
	}
	}
}
