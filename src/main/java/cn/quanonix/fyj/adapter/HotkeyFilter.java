/*
 * Filters SearchResultAdapter.allHotkeys against the typed text and puts the matches into the
 * adapter's filteredHotkeys.
 */
package cn.quanonix.fyj.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class HotkeyFilter extends Filter{
	final SearchResultAdapter adapter;
	HotkeyFilter(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	protected FilterResults performFiltering(CharSequence chars) {
		// Only the typed text is lowercased, and a hotkey matches when the text appears anywhere
		// in it, as stored. Empty text matches every hotkey, because indexOf("") is 0.
		String prefix = chars.toString().toLowerCase();

		FilterResults results = new FilterResults();
		ArrayList filtered = new ArrayList();

		// A null or empty source list yields an empty result.
		if (adapter.allHotkeys != null && adapter.allHotkeys.size() != 0) {
			for (String utrl : (List<String>)adapter.allHotkeys) {
				if (utrl.indexOf(prefix) > -1) {
					filtered.add(utrl);
				}
			}
		}

		results.values = filtered;
		results.count = filtered.size();

		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
		// Runs on the UI thread after filtering. Any match count above zero notifies a data
		// change; zero matches invalidate the list.
		adapter.filteredHotkeys = (ArrayList) results.values;

		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
