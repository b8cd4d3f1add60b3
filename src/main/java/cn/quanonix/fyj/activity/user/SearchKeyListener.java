/*
 * Key handler on the block-list search box that re-reads the trimmed keyword on every key. On
 * Enter with a non-empty keyword, it hides the keyboard and reloads from page 1; an empty keyword
 * shows a toast instead.
 */
package cn.quanonix.fyj.activity.user;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ToastUtils;

class SearchKeyListener implements View.OnKeyListener {

	final BlackUserActivity activity;

	SearchKeyListener(BlackUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		activity.queryKeyword = activity.queryEdit.getText().toString().trim();
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (activity.queryKeyword != null&&!"".equals(activity.queryKeyword)) {
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(activity
								.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				// The page index is reset before loadUsers(true, ...), so a new search starts from
				// the first page.
				activity.pageIndex = 1;
				activity
						.loadUsers(true, activity.queryKeyword);
			} else
				ToastUtils.showToast(activity, R.string.keyword);
		}
		// Returning false leaves the key event unconsumed, so the edit box still handles it.
		return false;
	}

}
