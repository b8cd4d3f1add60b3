/*
 * Opens the per-post more-menu popup when clicked. It keeps the post's ids, row index, and
 * favorite and follow states in package fields that MoreMenuCallback and the menu listeners read
 * back through their parent links.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.PersonPopupHelper;

class MoreMenuClickListener implements View.OnClickListener {

	public MoreMenuClickListener(PostListAdapter3 adapter,
			int favoriteState, int followState, String authorId,
			String postId, int position) {
		super();
		this.adapter = adapter;

		this.authorId = authorId;
		this.postId = postId;
		this.position = position;
		this.followState = followState;
		this.favoriteState = favoriteState;
	}

	final PostListAdapter3 adapter;
	String authorId;
	String postId;
	int position;
	int followState;
	int favoriteState;

	@Override
	public void onClick(final View v) {
		// isFavorite is false only when the current user's id equals authorId; in that case the menu
		// offers cancel-favorite and delete.
		boolean isFavorite = adapter.userId.equals(authorId) ? false : true;
		String caozuo1 = adapter.context.getString(R.string.shoucang);
		String caozuo2 = adapter.context.getString(R.string.guanzhu_text);
		String caozuo3 = adapter.context.getString(R.string.quxiaoshoucang_text);
		String caozuo5 = adapter.context.getString(R.string.quxiaoguanzhu_text);
		String caozuo4 = adapter.context.getString(R.string.shanchu_text);
		// The argument order rearranges the strings: the callback receives shoucang,
		// quxiaoshoucang_text, shanchu_text, guanzhu_text and quxiaoguanzhu_text as its caozuo1
		// through caozuo5.
		PersonPopupHelper.showPersonPopup(isFavorite, adapter.context, v,
				new MoreMenuCallback(this,isFavorite,caozuo1,caozuo3,caozuo4,caozuo2,caozuo5));
	}
}
