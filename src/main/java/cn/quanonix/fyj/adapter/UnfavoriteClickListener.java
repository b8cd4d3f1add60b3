/*
 * Counterpart of FavoriteClickListener: it closes the popup from showOtherMenu, shows a progress
 * toast and starts a CollectTask with the delete argument for the tapped post.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class UnfavoriteClickListener implements View.OnClickListener {
  private final TextView favoriteText;
  final PostListAdapter2 adapter;

  UnfavoriteClickListener(PostListAdapter2 postlistadapter2, TextView textview)
  {
    this.adapter = postlistadapter2;
    this.favoriteText = textview;
  }

  public void onClick(View v)
  {
    this.adapter.otherMenuPopup.dismiss();
    ToastUtils.show(this.adapter.context, "", "\u63D0\u4EA4\u4E2D...");
    // The favorite state is set to 0 right after the task starts, without waiting for its result,
    // so the next bindOtherMenu attaches FavoriteClickListener again.
    new CollectTask(this.adapter, ((BookDetail)this.adapter.items.get(((Integer)v.getTag()).intValue())).getPostId(), "delete", this.favoriteText).execute(new String[0]);
    ((BookDetail)this.adapter.items.get(((Integer)v.getTag()).intValue())).setFavoriteState(0);
  }
}
