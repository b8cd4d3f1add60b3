/*
 * Applies each animated integer value as equal padding on all four sides of one view;
 * ZoomInAnimationListener drives it from the start padding down to 0, so the content appears to
 * grow.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class PaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ZoomInAnimationListener owner;
    private final View view;

    PaddingUpdateListener(ZoomInAnimationListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int curPadding = ((Integer) animation.getAnimatedValue()).intValue();
        view.setPadding(curPadding, curPadding, curPadding, curPadding);
    }
}
