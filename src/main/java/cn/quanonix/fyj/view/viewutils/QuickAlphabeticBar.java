/*
 * Draws a column of index letters on a button and maps the vertical position of each touch to one
 * of them. While the finger is down or moving, the letter shows in the centred overlay built by
 * init. When the map from setAlphaIndexer holds that letter, the list from setListView also jumps
 * to the stored position. Any other action hides the overlay. init, setListView and
 * setAlphaIndexer are each optional, because the touch handler skips whatever is still null.
 */
package cn.quanonix.fyj.view.viewutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 通讯录右侧的字母条：按住或滑过某个字母时，列表跳到以该字母开头的第一行，屏幕中间显示这个字母
 */
public class QuickAlphabeticBar extends ImageButton {

	/**
	 * This order fixes both the drawing order and the touch mapping; '#' takes the top slot.
	 */
	private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView letterView;
	private ListView listView;
	/**
	 * Raw map: keys must be one-letter Strings and values Integer positions, as onTouchEvent casts
	 * them.
	 */
	private HashMap alphaIndexer;
	/**
	 * Used for the touch mapping when above 0; otherwise the view's own height is used.
	 */
	private int height;

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** 在页面中间加上显示当前字母的大字，平时隐藏 */
	public void init(Activity activity) {
		// An 80 dp square, converted to pixels with the screen density.
		int size = Math.round(80 * getResources().getDisplayMetrics().density);
		letterView = new TextView(activity);
		letterView.setTextSize(40);
		letterView.setTextColor(Color.WHITE);
		letterView.setBackgroundColor(0x99000000);
		letterView.setGravity(Gravity.CENTER);
		letterView.setVisibility(INVISIBLE);
		activity.addContentView(letterView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/** 字母 -> 该字母第一行的位置 */
	public void setAlphaIndexer(HashMap alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	public void setHight(int height) {
		this.height = height;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int h = height > 0 ? height : getHeight();
		// Each letter gets an equal slice of h; e.g. h 540, 27 letters and y 100 give 100*27/540 =
		// 5, the letter E. Clamping keeps a finger dragged above or below the bar on the first or
		// last letter.
		int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() * LETTERS.length() / h)));
		String letter = String.valueOf(LETTERS.charAt(index));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (letterView != null) {
				letterView.setText(letter);
				letterView.setVisibility(VISIBLE);
			}
			if (listView != null && alphaIndexer != null && alphaIndexer.containsKey(letter))
				listView.setSelection((Integer) alphaIndexer.get(letter));
			break;
		// UP, CANCEL and every other action hide the overlay; the list stays where it jumped.
		default:
			if (letterView != null)
				letterView.setVisibility(INVISIBLE);
			break;
		}
		// Returning true for every action keeps the whole gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal row. The text size is 80% of the smaller of row height and
		// width, so it fits either way, and each baseline sits at 0.8 of its row.
		float step = getHeight() / (float) LETTERS.length();
		paint.setTextSize(Math.min(step, getWidth()) * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++)
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, step * (i + 0.8f), paint);
	}
}
