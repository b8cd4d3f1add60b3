/*
 * Adds nothing to its parent, so a tapped history entry is handled exactly like a tapped hint.
 */
package cn.quanonix.fyj.activity.wanba;

/**
 * A tapped history entry becomes the keyword, as a tapped hint does.
 */
class SearchHistoryItemClickListener extends SearchHintItemClickListener {
	SearchHistoryItemClickListener(SearchActivity searchActivity, int searchType) {
		super(searchActivity, searchType);
	}
}
