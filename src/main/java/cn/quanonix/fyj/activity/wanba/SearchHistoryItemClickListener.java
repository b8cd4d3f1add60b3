package cn.quanonix.fyj.activity.wanba;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped history entry becomes the keyword: it is put in the search box and searched on the tab of
 * the given type (1 posts, 2 users).
 */
class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;
	private final int searchType;

	SearchHistoryItemClickListener(SearchActivity searchActivity, int searchType) {
		activity = searchActivity;
		this.searchType = searchType;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SearchActivity.keyword = (String) parent.getItemAtPosition(position);
		activity.searchInput.setText(SearchActivity.keyword);
		activity.searchInput.setSelection(SearchActivity.keyword.length());
		activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		activity.submitSearch(searchType);
	}
}
