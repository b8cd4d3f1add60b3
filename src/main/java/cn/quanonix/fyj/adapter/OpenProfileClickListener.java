/*
 * Opens the profile page of the post's author for the row at the view's Integer tag.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.user.TaRenZiLiaoActivity;
import cn.quanonix.fyj.model.BookDetail;

class OpenProfileClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;

	OpenProfileClickListener(PostListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent taIntent = new Intent(adapter.context, TaRenZiLiaoActivity.class);
		// The item's end page is the user id and is sent as a string under "ouid". A plain
		// startActivity is used, so no result returns to the list.
		taIntent.putExtra("ouid", ((BookDetail) adapter.items.get((Integer) v.getTag())).getEndPage()
				+ "");
		adapter.context.startActivity(taIntent);
	}
}
