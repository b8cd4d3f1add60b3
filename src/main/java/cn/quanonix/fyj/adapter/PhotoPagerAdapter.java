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

import com.c.a.b.g_2;

import java.util.ArrayList;

/**
 * Pager over prebuilt views; with paths, each page also loads an image into its PhotoView.
 */
public class PhotoPagerAdapter extends android.support.v4.view.ae {
    Context context;
    private ArrayList views;
    private boolean hasPaths;
    private ArrayList paths;
    private boolean animated;
    g_2 imageLoader;

    public PhotoPagerAdapter(Context context, ArrayList views) {
        this.context = context;
        this.views = views;
        this.imageLoader = g_2.a();
    }

    public PhotoPagerAdapter(Context context, ArrayList views, ArrayList paths) {
        this.context = context;
        this.views = views;
        this.paths = paths;
        this.hasPaths = true;
        this.imageLoader = g_2.a();
    }

    private void loadImage(Context context, PhotoView photoview, String path) {
        imageLoader.a(path
                , photoview
                , ImageLoaderHelper.createDefaultOptions()
                , new ImageLoadListener2(this, context)
                );
    }

    @Override
    public Object a(ViewGroup container, int position) {
        View view = (View) views.get(position);
        container.addView(view);
        // Only the paths constructor sets hasPaths, so the views must then contain
        // picdisplay_photoview.
        if (hasPaths) {
            PhotoView photoview = (PhotoView) view.findViewById(R.id.picdisplay_photoview);
            // The fade and padding zoom run once per adapter, on whichever page is created first.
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
    public void a(ViewGroup container, int position, Object object) {
        // Removes by position from the list, so the list must not be reordered while pages are
        // shown.
        container.removeView((View) views.get(position));
    }

    @Override
    public boolean a(View view, Object object) {
        // Pages are keyed by the view itself, as returned from the instantiate call.
        return view == object;
    }

    @Override
    public int b() {
        return views.size();
    }

}
