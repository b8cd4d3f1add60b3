/*
 * Toggles the selection of one image cell in SelectImageActivity's grid. It keeps the adapter's
 * position-keyed checkedMap and the static LocalImageActivity.selectedImages list in step, then
 * refreshes the icon, the title and the preview button. A tap while the panel is expanded only
 * collapses the panel and changes nothing.
 */
package cn.quanonix.fyj.localpic;

import android.view.View;
import android.widget.ImageView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 图片选择
 */
class ImageCheckListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private ImageView checkView;
	private View itemView;
	private int position;

	public ImageCheckListener(ImageGridAdapter pAdapter, int pPosition,
	        ImageView view, View item) {
		adapter = pAdapter;
		checkView = view;
		itemView = item;
		position = pPosition;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View view) {
		if (adapter.panel.isPanelExpanded()) {
			adapter.panel.collapsePanel();
			return;
		}
		// 改变数组的状态
		// 选中的Item数加1，修改图片下标
		if ((Boolean) adapter.checkedMap.get(position)) {
			adapter.checkedMap.put(position, false);
			String selectpath = (String) adapter.paths.get(position);
			LocalImageItem imageitem = null;
			// Matches by path and keeps the last match, so only one entry with that path is
			// removed.
			for (LocalImageItem item : (ArrayList<LocalImageItem>) LocalImageActivity.selectedImages)
				if (item.getImagePath().equals(selectpath))
					imageitem = item;
			if (imageitem != null)
				LocalImageActivity.selectedImages.remove(imageitem);
			((SelectImageActivity) adapter.context).updatePreviewButton();
		} else {
			// Enforces the cap: with maxSelect 9 and 9 already chosen, the tap shows the pic_max
			// toast and the cell stays unchecked.
			if (LocalImageActivity.selectedImages.size() < LocalImageActivity.maxSelect) {
				adapter.checkedMap.put(position, true);
				LocalImageItem imageitem = new LocalImageItem();
				imageitem.setImagePath((String) adapter.paths.get(position));
				// Records which folder the image was picked from, taken from the index saved when
				// that folder was opened.
				imageitem.setSortIndex(LocalImageActivity.pendingFolder);
				LocalImageActivity.selectedImages.add(imageitem);
				adapter.pulseView(itemView);
			} else {
				ToastUtils.showToast2(adapter.context,
				        R.string.pic_max);
				adapter.checkedMap.put(position, false);
			}
		}
		// Redraws the icon from the map after every branch, including the refused one.
		adapter.updateCheckIcon((Boolean) adapter.checkedMap.get(position),
		        checkView);
		((SelectImageActivity) adapter.context).refreshTitle();
		((SelectImageActivity) adapter.context).updatePreviewButton();
	}
}
