/*
 * Binds one folder's image paths to a three-column grid of square thumbnails, each with a check
 * icon. Selection state lives in a position-keyed HashMap that the caller supplies and
 * ImageCheckListener edits. Every bind attaches new ImageCheckListener and ImageClickListener
 * instances carrying the current position, so a recycled cell never acts on an old one. The
 * adapter also offers pulseView and updateCheckIcon to those listeners and holds the panel so a
 * checkbox tap can collapse it first.
 */
package cn.quanonix.fyj.localpic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 图片适配
 */
public class ImageGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners can read paths, context, map and panel directly.
	 */
	List paths;
	Context context;
	/**
	 * Maps position to Boolean; getView and ImageCheckListener unbox the entry, so each shown
	 * position needs one.
	 */
	HashMap checkedMap;
	PanelViewGruop panel;
	private ImageLoader imageLoader;

	public ImageGridAdapter(Context context, List paths, HashMap hashMap,
	        PanelViewGruop pPanel, ImageLoader imageLoader) {
		this.paths = paths;
		this.context = context;
		this.checkedMap = hashMap;
		this.panel = pPanel;
		this.inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
	}

	/**
	 * Scales the view on both axes together through NineOldAndroids animators. It grows from half
	 * size to 1.3, then settles back to 1.0, all within 150 ms.
	 */
	final void pulseView(View view) {
		float[] scale = new float[] { 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F,
		        1.1F, 1.2F, 1.3F, 1.25F, 1.2F, 1.15F, 1.1F, 1.0F };
		com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
		set.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleX", scale),
		        com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "scaleY", scale));
		set.setDuration(150L);
		set.start();
	}

	final void updateCheckIcon(boolean isChecked, ImageView checkBox) {
		if (isChecked)
			checkBox.setImageResource(R.drawable.sends_pictures_select_icon_selected);
		else
			checkBox.setImageResource(R.drawable.sends_pictures_select_icon_unselected);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int arg0) {
		return paths.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ImageViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_grid_child, null);
			holder = new ImageViewHolder();
			holder.image = (ImageView) convertView
			        .findViewById(R.id.adapter_grid_child_image);
			holder.checkBox = (ImageView) convertView
			        .findViewById(R.id.adapter_grid_child_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// 修改Item大小
		int width = (ScreenUtils.getScreenSize((Activity) context)[0] - 30) / 3;
		holder.image.getLayoutParams().width = width;
		holder.image.getLayoutParams().height = width;
		String path = (String) paths.get(position);
		// Listeners are rebuilt on each bind because a recycled cell may now show a different
		// position and path.
		holder.checkBox.setOnClickListener(new ImageCheckListener(this,
		        position, holder.checkBox, convertView));
		convertView.setOnClickListener(new ImageClickListener(this, path,
		        position));
		// The icon is always reset from the map, since a recycled cell may still show another
		// image's state.
		updateCheckIcon((Boolean) checkedMap.get(position), holder.checkBox);
		path = "file://" + path;
		ImageLoaderHelper.displayImageWithLoader(holder.image, path, imageLoader);
		return convertView;
	}
}
