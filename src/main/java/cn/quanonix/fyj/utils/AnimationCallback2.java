/*
 * Stage callbacks FadeOutTask fires: onBegin, then onPrepare, then onEnd with the faded view.
 */
package cn.quanonix.fyj.utils;

import android.view.View;

public interface AnimationCallback2 {
    void onBegin();
    void onEnd(View view);
    void onPrepare();
}
