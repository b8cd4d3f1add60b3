package cn.quanonix.fyj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.ShenXuanTieActivity;
import cn.quanonix.fyj.model.ContactInfo;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * Pictures of the post under review, one per row, full width with the picture's own aspect ratio.
 */
public class TieContentAdapter extends BaseAdapter {
	private final ShenXuanTieActivity activity;
	private final ArrayList pictures;

	public TieContentAdapter(ShenXuanTieActivity activity, ArrayList pictures) {
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.shentie_content_item, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.shentie_content_item_iv);
		ContactInfo picture = (ContactInfo) pictures.get(position);
		int width = ScreenUtils.getScreenSize(activity)[0];
		// width and height come as strings; a picture without them is shown square
		try {
			imageView.setMinimumHeight(width * Integer.parseInt(picture.getCity()) / Integer.parseInt(picture.getEmail()));
		} catch (RuntimeException e) {
			imageView.setMinimumHeight(width);
		}
		ImageLoaderHelper.displayImage(imageView, picture.getPhone());
		return convertView;
	}
}
