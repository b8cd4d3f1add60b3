/*
 * Handles Enter in the search box: it sets the shared keyword from the trimmed text and runs one
 * search.
 */
package cn.quanonix.fyj.activity.wanba;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search box searches the typed keyword on the tab of the given type (1 posts,
 * 2 users); an empty box is ignored.
 */
class SearchKeyListener implements View.OnKeyListener {
	final SearchActivity activity;
	private final int searchType;

	SearchKeyListener(SearchActivity searchActivity, int searchType) {
		activity = searchActivity;
		this.searchType = searchType;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false for any other key leaves that key to the box, so normal typing still
		// works.
		if (keyCode != KeyEvent.KEYCODE_ENTER)
			return false;
		String text = activity.searchInput.getText().toString().trim();
		// Only the key-up half of Enter searches, so one press sends one search; the down half is
		// still consumed by returning true. A box holding only "  " trims to empty, and nothing is
		// searched.
		if (event.getAction() == KeyEvent.ACTION_UP && text.length() > 0) {
			SearchActivity.keyword = text;
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
			activity.submitSearch(searchType);
		}
		return true;
	}
}
