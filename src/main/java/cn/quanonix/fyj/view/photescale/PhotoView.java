/*
 * Zoomable image view whose setOnClickListener also installs the same listener as a view-tap
 * listener, and passing null clears both.
 */
package cn.quanonix.fyj.view.photescale;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可双指缩放、双击放大的图片(PhotoView 库)。库的手势处理会吃掉触摸事件，
 * 所以单击监听同时挂到库的点按回调上，有图无图都能收到单击
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		// The tap lambda ignores x and y and calls onClick with the tapped view.
		setOnViewTapListener(l == null ? null : (view, x, y) -> l.onClick(view));
	}
}
