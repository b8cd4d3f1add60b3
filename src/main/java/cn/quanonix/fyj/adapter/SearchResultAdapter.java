/*
 * Filterable adapter for hotkey suggestions. It keeps the full list and the filtered list; the
 * filtered list starts empty, so nothing shows until a filter runs. HotkeyFilter replaces
 * filteredHotkeys, and the count, items and views are all read from that list.
 */
package cn.quanonix.fyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.quanonix.fyj.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter implements Filterable {
	/**
	 * Package-private so HotkeyFilter can replace it.
	 */
	List filteredHotkeys;
	List allHotkeys;
	private Context context;
	private LayoutInflater inflater;

	public SearchResultAdapter(Context context, List hotkeys) {
		this.context = context;
		this.allHotkeys = hotkeys;
		filteredHotkeys = new ArrayList();
		this.inflater = LayoutInflater.from(this.context);

	}

	public String getHotkey(int position) {
		return (String) filteredHotkeys.get(position);
	}

	public int getCount() {
		return filteredHotkeys.size();
	}

	public Filter getFilter() {
		// Each call returns a new filter bound to this adapter.
		return new HotkeyFilter(this);
	}

	public Object getItem(int position) {
		return getHotkey(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Reuses convertView when given but looks up the text view on every bind, since no
			// holder is kept.
			convertView = inflater.inflate(R.layout.hotkey_item, null);
		}
		TextView hotkeyTextView = (TextView) convertView.findViewById(R.id.hotkey_textview);
		hotkeyTextView.setText((String) filteredHotkeys.get(position));
		return convertView;
	}
}
