/*
 * Builds and plays entrance effects on a view with the nineoldandroids animation library.
 * playAnimation first resets the view to its plain state, then setAnimation picks one of fourteen
 * effects by number and adds its ObjectAnimators to the single AnimatorSet this object holds, and
 * finally the set is started. In most effects that fade, the alpha runs one and a half times the
 * given duration; fadeIn is the exception. getAnimatorSet returns the same set playAnimation
 * starts.
 */
package cn.quanonix.fyj.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ViewEffects {
	/**
	 * Milliseconds; overwritten by every setAnimation call before the effect is built.
	 */
	private int duration = 700;
	/**
	 * One set for the object's life; every effect adds its animators to it.
	 */
	private AnimatorSet animatorSet = new AnimatorSet();

	/**
	 * Alpha from 0 to 1 over the plain duration, unlike the other fades.
	 */
	private void fadeIn(View view) {
		animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) this.duration)});
	}

	private void shake(View view) {
		// translationX steps through the listed values, swinging to -25 and 25 px several times
		// and ending at 0.
		animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, 0.1f, -25.0f, 0.26f, 25.0f, 0.42f, -25.0f, 0.58f, 25.0f, 0.74f, -25.0f, 0.9f, 1.0f, 0.0f}).setDuration((long) this.duration)});
	}

	private void zoomIn(View view) {
		// Scales from twice size to normal while fading in; with duration 700 the alpha runs
		// (700*3)/2 = 1050 ms, and integer division makes 701 give 1051.
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", new float[]{2.0f, 1.5f, 1.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "scaleY", new float[]{2.0f, 1.5f, 1.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	private void rotateYIn(View view) {
		// Turns about the Y axis from -90 degrees, edge-on, to face front; rotateXIn does the same
		// about X.
		animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotationY", new float[]{-90.0f, 0.0f}).setDuration((long) this.duration)});
	}

	private void rotateXIn(View view) {
		animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotationX", new float[]{-90.0f, 0.0f}).setDuration((long) this.duration)});
	}

	private void spinZoomIn(View view) {
		// Spins three full turns back to 0 while growing from 0.1 to full size and fading in.
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotation", new float[]{1080.0f, 720.0f, 360.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)), ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.1f, 0.5f, 1.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.1f, 0.5f, 1.0f}).setDuration((long) this.duration));
	}

	private void flipXIn(View view) {
		// Tilts from 90 degrees about X while rising from 300 px below.
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationX", new float[]{90.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "translationY", new float[]{300.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	private void flipYIn(View view) {
		// Turns from 90 degrees about Y while coming in from 300 px to the left.
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationY", new float[]{90.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "translationX", new float[]{-300.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	private void wobbleIn(View view) {
		// Combines zoomIn's scaling with a 25 degree rotation and an 80 px shift from the right,
		// all settling at rest.
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", new float[]{2.0f, 1.5f, 1.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "scaleY", new float[]{2.0f, 1.5f, 1.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "rotation", new float[]{25.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "translationX", new float[]{80.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	/**
	 * The four slides come in from 300 px below, left, right or above while fading in.
	 */
	private void slideUpIn(View view) {
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", new float[]{300.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	private void slideLeftIn(View view) {
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", new float[]{-300.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	private void slideRightIn(View view) {
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", new float[]{300.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	private void slideDownIn(View view) {
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", new float[]{-300.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	private void flipYStepIn(View view) {
		// rotationY holds near edge-on at 88 degrees before turning to face front, as alpha climbs
		// in steps.
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationY", new float[]{90.0f, 88.0f, 88.0f, 45.0f, 0.0f}).setDuration((long) this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 0.4f, 0.8f, 1.0f}).setDuration((long) ((this.duration * 3) / 2)));
	}

	public AnimatorSet getAnimatorSet() {
		return this.animatorSet;
	}

	/**
	 * Undoes any earlier effect so each one starts from the view's normal state.
	 */
	public void reset(View view) {
		ViewHelper.setAlpha(view, 1.0f);
		ViewHelper.setScaleX(view, 1.0f);
		ViewHelper.setScaleY(view, 1.0f);
		ViewHelper.setTranslationX(view, 0.0f);
		ViewHelper.setTranslationY(view, 0.0f);
		ViewHelper.setRotation(view, 0.0f);
		ViewHelper.setRotationY(view, 0.0f);
		ViewHelper.setRotationX(view, 0.0f);
		// Pivot goes to the view's centre from its measured size; an unmeasured view has 0 sizes,
		// putting the pivot at its top-left corner.
		ViewHelper.setPivotX(view, ((float) view.getMeasuredWidth()) / 2.0f);
		ViewHelper.setPivotY(view, ((float) view.getMeasuredHeight()) / 2.0f);
	}

	public void setAnimation(View view, int animStyle, int duration) {
		this.duration = duration;
		// Styles 1 to 14 pick an effect; any other value adds nothing, and playAnimation then
		// starts the set with what it already holds.
		switch (animStyle) {
		case 1:
			fadeIn(view);
			return;
		case 2:
			zoomIn(view);
			return;
		case 3:
			rotateYIn(view);
			return;
		case 4:
			rotateXIn(view);
			return;
		case 5:
			spinZoomIn(view);
			return;
		case 6:
			flipXIn(view);
			return;
		case 7:
			flipYIn(view);
			return;
		case 8:
			shake(view);
			return;
		case 9:
			wobbleIn(view);
			return;
		case 10:
			slideUpIn(view);
			return;
		case 11:
			slideLeftIn(view);
			return;
		case 12:
			slideRightIn(view);
			return;
		case 13:
			slideDownIn(view);
			return;
		case 14:
			flipYStepIn(view);
			return;
		default:
			return;
		}
	}

	/**
	 * Reset runs before the animators are added so the view starts from neutral, and the set
	 * starts only after setAnimation has filled it.
	 */
	public void playAnimation(View view, int animStyle, int duration) {
		reset(view);
		setAnimation(view, animStyle, duration);
		this.animatorSet.start();
	}
}
