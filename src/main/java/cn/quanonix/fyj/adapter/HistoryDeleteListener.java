package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.utils.UserInfoPrefs;

/**
 * Removes one keyword from the search history and stores the shortened history.
 */
class HistoryDeleteListener implements View.OnClickListener {
	final SearchHistoryAdapter adapter;
	private final int position;

	HistoryDeleteListener(SearchHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.history.remove(position);
		UserInfoPrefs.saveStatusList(adapter.activity, adapter.history, adapter.userId);
		adapter.notifyDataSetChanged();
	}
}
