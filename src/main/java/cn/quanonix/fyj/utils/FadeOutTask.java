/*
 * Runs a two-stage exit for a view and reports each stage to an AnimationCallback2: onStart calls
 * onBegin, and onEnd calls onPrepare and then animates the view over 200 ms, passing FadeOutStep
 * along to fade it out.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.view.View;

class FadeOutTask implements AnimationCallback {
    private final AnimationCallback2 callback;
    private final Context context;
    private final View view;

    FadeOutTask(AnimationCallback2 callback, Context context, View view) {
        this.callback = callback;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onStart() {
        callback.onBegin();
    }

    @Override
    public void onEnd() {
        callback.onPrepare();
        // values[1] stays 0, so the pair is {18 dp in pixels, 0}.
        int[] values = new int[2];
        values[0] = ScreenUtils.dpToPx(context, 18.0f);
        ViewAnimationUtils.animateValues(view, values, 200, new AnimationListenerAdapter(new FadeOutStep(this, view, callback)));
    }
}
