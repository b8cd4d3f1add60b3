/*
 * Keeps the image loader's pause-on-scroll handling and also records, in the static
 * KayView.scrolled, whether the list's first visible item is past position 0.
 */
package cn.quanonix.fyj.view.viewutils;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * 滑动时暂停加载图片，并告诉外层的 KayView 列表是否已离开第一行
 */
public class ScrollListener extends PauseOnScrollListener {

	private final KayView kayView;

	public ScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, KayView kayView) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.kayView = kayView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The base call comes first, so the loader's handling runs before the flag changes.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// 不在 KayView 里的列表不改这个共用标记
		if (kayView != null)
			KayView.scrolled = firstVisibleItem != 0;
	}
}
