/*
 * Opens XuanTieXiangQingActivity for the post at the tapped view's tagged row, passing the post
 * id, the adapter's game id and isHuiFuClick set to true.
 */
package cn.quanonix.fyj.adapter;

import android.content.Intent;
import android.view.View;

import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.model.BookDetail;

class ReplyClickListener implements View.OnClickListener {
  final PostListAdapter2 adapter;

  ReplyClickListener(PostListAdapter2 postlistadapter2)
  {
    this.adapter = postlistadapter2;
  }

  public void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.context, XuanTieXiangQingActivity.class);
    // The tag must be the Integer that getView set on the reply icon.
    intent.putExtra("postid", ((BookDetail)this.adapter.items.get(((Integer)v.getTag()).intValue())).getPostId());
    intent.putExtra("gameid", this.adapter.gameId);
    intent.putExtra("isHuiFuClick", true);
    this.adapter.context.startActivity(intent);
  }
}
