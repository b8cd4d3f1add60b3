/*
 * Clips the image's drawing to a rounded rectangle covering the whole view, rebuilding the path
 * each frame from the current size.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 四角为圆角的图片
 */
public class RoundCornerImageView extends ImageView {

	private final Path clip = new Path();
	private final float radius;

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 5 dp corner radius in pixels.
		radius = 5 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
		// save and restore keep the clip to the image's own drawing, so later drawing on this
		// canvas is not clipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
