/*
 * Ends the fade chain: when the alpha animation finishes it calls AnimationCallback2.onEnd with
 * the faded view.
 */
package cn.quanonix.fyj.utils;

import android.view.View;
import android.view.animation.Animation;

class FadeOutEndListener implements Animation.AnimationListener {
    final FadeOutStep fadeOutStep;
    private final AnimationCallback2 callback;
    private final View view;

    FadeOutEndListener(FadeOutStep fadeOutStep, AnimationCallback2 callback, View view) {
        this.fadeOutStep = fadeOutStep;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onEnd(view);
    }

    /**
     * Repeat and start events are ignored; only the end drives the callback.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
