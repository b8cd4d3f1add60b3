/*
 * Handles the report entry of the menu built by bindOtherMenu: it dismisses otherMenuPopup, shows
 * a progress toast and starts a ReportTask for the post at the tapped view's tagged position.
 */
package cn.quanonix.fyj.adapter;

import android.view.View;

import cn.quanonix.fyj.model.BookDetail;
import cn.quanonix.fyj.utils.ToastUtils;

class ReportClickListener implements View.OnClickListener {
  final PostListAdapter2 adapter;

  ReportClickListener(PostListAdapter2 postlistadapter2)
  {
    this.adapter = postlistadapter2;
  }

  public void onClick(View v)
  {
    this.adapter.otherMenuPopup.dismiss();
    ToastUtils.show(this.adapter.context, "", "\u63D0\u4EA4\u4E2D...");
    new ReportTask(this.adapter, ((BookDetail)this.adapter.items.get(((Integer)v.getTag()).intValue())).getPostId()).execute(new String[0]);
  }
}
