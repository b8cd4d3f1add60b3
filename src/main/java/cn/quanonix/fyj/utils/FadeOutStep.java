/*
 * Fades the view from fully opaque to transparent over 500 ms when onComplete is called, then
 * hands the end to FadeOutEndListener.
 */
package cn.quanonix.fyj.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

class FadeOutStep implements EndCallback {
    final FadeOutTask fadeOutTask;
    private final View view;
    private final AnimationCallback2 callback;

    FadeOutStep(FadeOutTask fadeOutTask, View view, AnimationCallback2 callback) {
        this.fadeOutTask = fadeOutTask;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(500);
        view.startAnimation(alphaAnim);
        // FadeOutEndListener reports the end of this fade to the same AnimationCallback2 that
        // FadeOutTask was given.
        alphaAnim.setAnimationListener(new FadeOutEndListener(this, callback, view));
    }
}
