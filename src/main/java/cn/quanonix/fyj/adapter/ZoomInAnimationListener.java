/*
 * Starts a padding animation when the pager's fade-in begins, so the 300 ms fade and the 300 ms
 * shrink from the given padding to 0 run together. The end and repeat callbacks do nothing.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.ValueAnimator;

class ZoomInAnimationListener implements Animation.AnimationListener {
    private final View view;
    final PhotoPagerAdapter owner;
    private final int padding;
    
    ZoomInAnimationListener(PhotoPagerAdapter owner, final int padding, View view) {
        this.owner = owner;
        this.padding = padding;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public void onAnimationStart(Animation animation) {
        
        // ofInt(padding, 0) counts down, e.g. from 300 px to 0, and PaddingUpdateListener applies
        // each value to the view.
        ValueAnimator va = ValueAnimator.ofInt(padding, 0);
        va.setDuration(300);
        va.addUpdateListener(new PaddingUpdateListener(this, view));
        va.start();
    }
}
