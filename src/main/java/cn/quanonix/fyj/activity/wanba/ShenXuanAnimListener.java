/*
 * Drives one stamp's vote through the animation callbacks. Both onBegin and onPrepare lock the
 * buttons. onEnd hides the stamp, starts the slide-in of the next content and sends the vote, and
 * an AnimationEndListener made with this listener is attached to the slide-in.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.AnimationCallback2;

/**
 * Runs the vote of one review stamp (cool, boring or next): the buttons are locked while the stamp
 * animates, then the vote is sent and the next post slides in; AnimationEndListener unlocks them.
 */
class ShenXuanAnimListener implements AnimationCallback2 {
	final ShenXuanTieActivity activity;
	private final int type;

	ShenXuanAnimListener(ShenXuanTieActivity shenXuanTieActivity, int type) {
		activity = shenXuanTieActivity;
		this.type = type;
	}

	/**
	 * All three stamp buttons are locked together, so no second vote can start while this one
	 * animates.
	 */
	private void lockButtons() {
		activity.meijinButton.setClickable(false);
		activity.checkButton.setClickable(false);
		activity.nextButton.setClickable(false);
	}

	@Override
	public void onBegin() {
		lockButtons();
	}

	@Override
	public void onPrepare() {
		lockButtons();
	}

	@Override
	public void onEnd(View view) {
		// the fade has no fill, so the stamp is hidden once it has faded
		view.setVisibility(View.INVISIBLE);
		Animation slideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
		slideIn.setAnimationListener(new AnimationEndListener(this));
		activity.contentList.startAnimation(slideIn);
		// The vote is sent right after the slide-in starts. It is for the post whose id is in the
		// static selectedId, and type says which stamp was chosen.
		activity.postTie(type, ShenXuanTieActivity.selectedId, activity.requestAction);
	}
}
