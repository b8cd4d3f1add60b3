/*
 * Pages through images by handing out prebuilt views from one list and filling each view's image
 * with a bitmap decoded from the matching path in a second list. The page count comes from the
 * path list, so the view list needs at least as many entries; each page's view doubles as its key
 * object.
 */
package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.BitmapUtils2;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList views;
    private ArrayList urls;

    public ImagePagerAdapter(Context context,ArrayList views,ArrayList urls) {
        super();
        this.views = views;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so a plain identity check matches page to view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		ImageView img = ((ImageView)view.findViewById(R.id.fatie_tupian_item_content_iv));
			// Decoding runs on every instantiate, so a page destroyed and shown again is decoded
			// afresh with the same 300 and 400 arguments.
			Bitmap bitmap = BitmapUtils2.decodeBitmap((String) urls.get(position), 300, 400);
			img.setImageBitmap(bitmap);
    	 container.addView(view);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }
}
