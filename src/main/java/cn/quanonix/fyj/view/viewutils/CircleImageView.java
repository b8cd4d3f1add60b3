/*
 * Draws the image as a disc by scaling its bitmap through a BitmapShader so the shorter side fills
 * the circle and the image stays centred. The setters only store values and invalidate, and onDraw
 * works out both radii on each frame. The outer circle is the view's half-size minus the glow
 * width, and the image circle is smaller again by the border width. The border circle is painted
 * first, with a shadow acting as the glow. Drawables that are not a BitmapDrawable are drawn into
 * a new bitmap on each draw.
 */
package cn.quanonix.fyj.view.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片居中裁成圆形，外面可加一圈描边和一圈柔和的光晕
 */
public class CircleImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private int borderWidth;
	private int borderColor = Color.WHITE;
	private boolean glow;
	private float glowRadius;
	private int glowColor;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		invalidate();
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		invalidate();
	}

	/**
	 * 光晕：show 为 false 时去掉；radius 是光晕宽度(像素)，从视图边缘向内占用
	 */
	public void setBorder(boolean show, float radius, int color) {
		glow = show;
		glowRadius = radius;
		glowColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// A 100 x 120 view with glow radius 6 gives outer 44, and a border width of 4 then leaves
		// inner 40.
		float outer = Math.min(cx, cy) - (glow ? glowRadius : 0);
		float inner = outer - borderWidth;
		// Nothing is drawn, not even the border, when there is no image or the border and glow
		// leave no room.
		if (bitmap == null || inner <= 0)
			return;
		// The shader from the previous frame must be cleared, or the border circle would be
		// painted with the image.
		paint.setShader(null);
		if (glow || borderWidth > 0) {
			paint.setColor(borderColor);
			if (glow)
				paint.setShadowLayer(glowRadius, 0, 0, glowColor);
			canvas.drawCircle(cx, cy, outer, paint);
			// The shadow is cleared at once so the image circle drawn next casts none.
			paint.clearShadowLayer();
		}
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// Inner 40 and a 200 x 300 bitmap give scale 0.4, so the short side becomes 80, the
		// circle's diameter.
		float scale = 2 * inner / Math.min(bitmap.getWidth(), bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		// The scaled bitmap is 80 wide and 120 tall, so it shifts by cx-40 and cy-60, and the
		// circle cuts off the overflowing long side.
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
		shader.setLocalMatrix(shaderMatrix);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, inner, paint);
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		// Other drawables need a laid-out view so they can fall back on its size.
		if (drawable == null || getWidth() == 0 || getHeight() == 0)
			return null;
		// Colour and shape drawables report -1 here, so the view's size is used instead.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
