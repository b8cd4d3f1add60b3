/*
 * Base for wheel adapters that turn each index into a row of text, where subclasses supply the
 * count and the text and the wheel calls getItem while drawing. A view made for an index is
 * returned again on every later call. notifyDataChangedEvent reaches the wheel's observer through
 * the DataSetObservable.
 */
package cn.quanonix.fyj.view.antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮的适配器：每项是一个 TextView(或 itemResourceId 布局里 itemTextResourceId 指定的 TextView)。
 * 记住每个位置生成的视图，这样被选项的文字可以单独放大
 */
public abstract class AbstractWheelTextAdapter {

	/**
	 * This colour is applied only to rows the adapter builds itself as plain TextViews.
	 */
	private static final int DEFAULT_TEXT_COLOR = 0xFF101010;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	/**
	 * Sizes go to TextView.setTextSize as scaled pixels, and both start at 18, so a selection
	 * looks no different until setSelectedTextSize is called.
	 */
	private int textSize = 18;
	private int selectedTextSize = 18;
	/**
	 * -1 means no item is selected.
	 */
	private int selectedItem = -1;
	/**
	 * Gains one entry for each index ever shown and is never trimmed.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final DataSetObservable observable = new DataSetObservable();

	/**
	 * @param itemResource     每项的布局，0 表示直接用 TextView
	 * @param itemTextResource 布局里显示文字的 TextView 的 id，0 表示布局本身就是 TextView
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		// An index outside 0..count-1 gives null.
		if (index < 0 || index >= getItemsCount())
			return null;
		// A passed-in view takes priority over the remembered one, and the wheel always passes
		// null, so it gets the remembered view.
		View view = convertView != null ? convertView : itemViews.get(index);
		if (view == null) {
			if (itemResourceId == 0) {
				TextView text = new TextView(context);
				text.setGravity(Gravity.CENTER);
				text.setTextColor(DEFAULT_TEXT_COLOR);
				view = text;
			} else {
				// The row is inflated without attaching, because the wheel adds it to its own
				// layout.
				view = inflater.inflate(itemResourceId, parent, false);
			}
		}
		// The view is stored even when convertView was used, so the index then maps to that view.
		itemViews.put(index, view);
		TextView text = textView(view);
		if (text != null) {
			// Text and size are applied again on every call, so changes in subclass data show up
			// on the next draw.
			text.setText(getItemText(index));
			text.setTextSize(index == selectedItem ? selectedTextSize : textSize);
		}
		return view;
	}

	private TextView textView(View view) {
		// With itemTextResourceId 0 the row itself is the TextView, and otherwise the id is looked
		// up inside it, giving null when the id is missing.
		return (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
	}

	/** 某一位置已生成的文字视图，还没显示过时为 null */
	public TextView getItemTextView(int index) {
		View view = itemViews.get(index);
		return view == null ? null : textView(view);
	}

	/** 取消被选项：原被选项的文字恢复普通大小 */
	public void clearSelectedItem() {
		// With no selection this looks up index -1, which is never stored, so nothing is resized.
		TextView text = getItemTextView(selectedItem);
		if (text != null)
			text.setTextSize(textSize);
		selectedItem = -1;
	}

	/** 设置被选项：它的文字用 selectedTextSize */
	public void setSelectedItem(int index) {
		// Only the new index is enlarged, so an earlier selection keeps its size unless
		// clearSelectedItem ran first.
		selectedItem = index;
		TextView text = getItemTextView(index);
		if (text != null)
			text.setTextSize(selectedTextSize);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		// New sizes reach rows only on their next getItem call, which is the next wheel draw.
		this.textSize = textSize;
	}

	public void setSelectedTextSize(int selectedTextSize) {
		this.selectedTextSize = selectedTextSize;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	/** 项数或内容变了，通知滚轮 */
	protected void notifyDataChangedEvent() {
		observable.notifyChanged();
	}
}
