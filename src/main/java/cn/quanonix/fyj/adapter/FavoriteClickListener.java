/*
 * Handles the favorite entry of the menu built by bindOtherMenu: it closes otherMenuPopup, shows a
 * progress toast and starts a CollectTask for the tapped post.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;
import android.widget.TextView;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class FavoriteClickListener implements View.OnClickListener {
  private final TextView favoriteText;
  final PostListAdapter2 adapter;

  FavoriteClickListener(PostListAdapter2 postlistadapter2, TextView textview)
  {
    this.adapter = postlistadapter2;
    this.favoriteText = textview;
  }

  public void onClick(View v)
  {
    this.adapter.otherMenuPopup.dismiss();
    ToastUtils.show(this.adapter.context, "", "\u63D0\u4EA4\u4E2D...");
    // The row index comes from the Integer tag that bindOtherMenu put on this entry. The post is
    // marked favorited as soon as the task starts, not when it finishes, so a menu bound
    // afterwards offers UnfavoriteClickListener.
    new CollectTask(this.adapter, ((BookDetail)this.adapter.items.get(((Integer)v.getTag()).intValue())).getPostId(), "", this.favoriteText).execute(new String[0]);
    ((BookDetail)this.adapter.items.get(((Integer)v.getTag()).intValue())).setFavoriteState(1);
  }
}
