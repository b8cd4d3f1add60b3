/*
 * Backs the post editor's image grid, where each entry is a LocalImageItem or null, and a null
 * entry shows the add-picture tile. getView recycles cells through ImageHolder, sizes them from
 * the screen width, marks the cell at selectedIndex and decodes the picture at reduced size.
 * Delete taps reach FaTieActivity.removeImage through DeleteClickListener2. The context has to be
 * that activity, since the image-error path casts to it and sizing casts it to Activity.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.FaTieActivity;
import cn.quanonix.fyj.localpic.LocalImageItem;
import cn.quanonix.fyj.utils.BitmapUtils2;
import cn.quanonix.fyj.utils.ScreenUtils;

import java.util.ArrayList;

public class PostImageAdapter extends BaseAdapter {

    Context context;

    private ArrayList items;
    /**
     * Position of the cell that shows the first-page mark; it is 0 by default, so the first image
     * is marked.
     */
    private int selectedIndex = 0;

    public PostImageAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    private void layoutThumbnails(ImageHolder holder) {
        
        // Thumbnails
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        // Three square cells across the screen width less 36 dp, e.g. (1080 - 108) / 3 = 324 px
        // when 36 dp is 108 px.
        params.height = params.width = (ScreenUtils.getScreenSize((Activity) context)[0] - ScreenUtils.dipToPx(context, 36)) / 3;
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.thumbnail.setLayoutParams(params);
        
        // First page mark
        params = (RelativeLayout.LayoutParams) holder.firstPageMark.getLayoutParams();
        // The mark is half of a third of the width less 20 dp, e.g. (360 - 60) / 2 = 150 px when
        // 20 dp is 60 px.
        int size = (ScreenUtils.getScreenSize((Activity) context)[0] / 3 - ScreenUtils.dipToPx(context, 20)) / 2;
        params.height = params.width = size;
        holder.firstPageMark.setLayoutParams(params);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fatie_gridview__item, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.dynamic_item_item_iv);
            holder.firstPageMark = (ImageView) convertView.findViewById(R.id.dynamic_item_firstPage);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.dynamic_item_delete);
            convertView.setTag(holder);
        }
        else {
            holder = (ImageHolder) convertView.getTag();
        }
        layoutThumbnails(holder);
        

        // The null branch below overrides this with GONE, so the add tile never shows the mark,
        // even at selectedIndex.
        if (position == selectedIndex)
            holder.firstPageMark.setVisibility(View.VISIBLE);
        else
            holder.firstPageMark.setVisibility(View.INVISIBLE);

        if (items.get(position) == null) {
            holder.thumbnail.setImageResource(R.drawable.addpostpic);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.firstPageMark.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } 
        else {
            // Reset here because the add tile sets FIT_XY and this cell may be reused for a
            // picture.
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!((LocalImageItem) items.get(position)).equals("") && items.get(position) != null) {
                // Decodes through BitmapUtils2 with 150 and 200 as size arguments, on the UI
                // thread during every bind.
                holder.thumbnail.setImageBitmap(BitmapUtils2.decodeSampledBitmap(((LocalImageItem) items.get(position)).getImagePath(), 150, 200));
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            else {// 当无法获取图片的时候
                Toast.makeText(context, "load error", Toast.LENGTH_SHORT).show();
                ((FaTieActivity) context).removeImage(position);
            }
        }
        // A new listener on each bind captures the current position, so a recycled cell deletes
        // the item it now shows.
        holder.deleteButton.setOnClickListener(new DeleteClickListener2(this,position));
        holder.deleteButton.setVisibility(View.INVISIBLE);
        return convertView;
    }
}
