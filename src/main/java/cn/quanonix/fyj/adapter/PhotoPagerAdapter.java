/*
 * Pages over a list of prebuilt views. When built with a path list, it also loads each path into
 * the page's PhotoView, finishes the activity on tap and plays a one-time entrance effect, with
 * views and paths matched by position. The first page shown fades in from transparent over 300 ms
 * while ZoomInAnimationListener shrinks its padding from 100 dp to 0. The listener classes read
 * the loader and context through their owner fields.
 */
package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.view.photescale.PhotoView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {
    Context context;
    private ArrayList views;
    /**
     * Only the three-argument constructor sets this; with the two-argument one, pages are added
     * without loading or listeners.
     */
    private boolean hasPaths;
    private ArrayList paths;
    /**
     * Set on the first instantiated page so the entrance animation runs only once per adapter.
     */
    private boolean animated;
    ImageLoader imageLoader;

    public PhotoPagerAdapter(Context context, ArrayList views) {
        this.context = context;
        this.views = views;
        this.imageLoader = ImageLoader.getInstance();
    }

    public PhotoPagerAdapter(Context context, ArrayList views, ArrayList paths) {
        this.context = context;
        this.views = views;
        this.paths = paths;
        this.hasPaths = true;
        this.imageLoader = ImageLoader.getInstance();
    }

    private void loadImage(Context context, PhotoView photoview, String path) {
        imageLoader.displayImage(path
                , photoview
                , ImageLoaderHelper.createDefaultOptions()
                , new ImageLoadListener2(this, context)
                );
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        container.addView(view);
        if (hasPaths) {
            PhotoView photoview = (PhotoView) view.findViewById(R.id.picdisplay_photoview);
            if (!animated) {
                final int padding = ScreenUtils.dipToPx(context, 100);
                animated = true;
                Animation a = new AlphaAnimation(0, 1);
                a.setDuration(300);
                a.setAnimationListener(new ZoomInAnimationListener(this, padding, view));
                view.startAnimation(a);
            }
            photoview.setOnClickListener(new CloseClickListener(this));
            loadImage(context, photoview, (String) paths.get(position));
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by its list position; isViewFromObject works because instantiateItem
        // returns the view itself as the page key.
        container.removeView((View) views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

}
