/*
 * Binds a list of FolderInfo albums to a grid of cells, one per folder. Each cell shows the
 * folder's cover image, its name and its image count. A check mark appears on the cell whose
 * position equals the static LocalImageActivity.currentFolder. Cells are recycled through a
 * FolderViewHolder kept as the view tag, and covers are loaded from local files through
 * ImageLoaderHelper with the ImageLoader passed to the constructor.
 */
package cn.quanonix.fyj.localpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ImageLoaderHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements getView casts to FolderInfo; getCount and getItem read it directly,
	 * so it must not be null.
	 */
	private List items;
	private ImageLoader imageLoader;

	public FolderAdapter(Context context, List items, ImageLoader imageLoader) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids change whenever the list order changes.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		FolderInfo item = (FolderInfo) items.get(position);
		String path = item.getCoverPath();
		FolderViewHolder holder;
		View view = null;
		// A new view is inflated only when no recycled one is offered. Its child lookups are
		// cached in the holder so later binds skip findViewById.
		if (convertView == null) {
			holder = new FolderViewHolder();
			view = LayoutInflater.from(context).inflate(
			        R.layout.adapter_grid_group, null);
			holder.image = (ImageView) view
			        .findViewById(R.id.adapter_grid_group_image);
			holder.title = (TextView) view
			        .findViewById(R.id.adapter_grid_group_title);
			holder.count = (TextView) view
			        .findViewById(R.id.adapter_grid_group_count);
			holder.checkView = (ImageView) view.findViewById(R.id.select_yes);
			view.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
			view = convertView;
		}
		holder.title.setText(item.getFolderName());
		// The count is wrapped in full-width parentheses, so a folder of 12 images shows （12）.
		holder.count.setText("（" + Integer.toString(item.getImageCount())
		        + "）");
		// The mark shows only on the folder last opened, and -1 means none is current. Visibility
		// is set in both branches so a recycled cell never keeps a mark from another folder.
		if (position == LocalImageActivity.currentFolder
		        && LocalImageActivity.currentFolder != -1)
			holder.checkView.setVisibility(View.VISIBLE);
		else
			holder.checkView.setVisibility(View.GONE);
		path = "file://" + path;
		ImageLoaderHelper.displayImageWithLoader(holder.image, path, imageLoader);
		return view;
	}

}
